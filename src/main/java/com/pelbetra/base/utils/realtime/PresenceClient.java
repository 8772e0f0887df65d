/*
 * Answers whether a user is present using a per-user cache whose entries expire five minutes after
 * being written. Messages on the current community's presence topic mark their user present, and a
 * lookup of a missing or expired entry starts one background fetch per user that later updates the
 * cache. Each cache write publishes the user id on the static stream, which chat clients use to
 * refresh their views. A navigation reset to main restarts the topic subscription, so the topic
 * follows the current community.
 */
package com.pelbetra.base.utils.realtime;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PresenceClient {
    protected static final String PRESENCE_TOPIC = "communities:%s:presence";
    /**
     * 1000 * 60 * 5 = 300000 milliseconds.
     */
    protected static final int CACHE_THRESHOLD = 1000 * 60 * 5; // 5 Minutes

    private CommunitiesService communitiesService;
    private UsersService usersService;
    private AblyClient ablyClient;
    private CompositeDisposable disposables;

    private Map<String, CachedValue> cache;
    /**
     * User ids with a presence request still running, so repeated lookups do not send duplicate
     * requests.
     */
    private Set<String> inflight;

    /**
     * Kept apart from disposables so that endListening inside the reset handler does not cancel
     * this subscription.
     */
    private Disposable communityDisposable;
    public static final PublishSubject<String> stream = PublishSubject.create();

    public PresenceClient(@NonNull CommunitiesService communitiesService,
                          @NonNull UsersService usersService,
                          @NonNull AblyClient ablyClient) {

        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.ablyClient = ablyClient;
        this.disposables = new CompositeDisposable();

        this.cache = new HashMap<>();
        this.inflight = new HashSet<>();
    }

    public void listenToCommunityChanges() {
        PresenceClient self = this;

        this.communityDisposable = PotatoApplication.stream
                .onErrorReturnItem(new ApplicationEvent<>(null))
                .filter((event) -> ApplicationEvent.Key.NAVIGATION_RESET_MAIN.equals(event.getKey()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    // Clearing first cancels the old topic subscription and any running fetches
                    // before the new topic is subscribed; the reverse order would also cancel the
                    // fresh subscription.
                    self.endListening();
                    self.startListening();
                });
    }

    public void startListening() {
        addDisposable(ablyClient.listenToChannel(getPresenceTopic(), AblyPresenceModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .map((pair) -> pair.second.userId)
                .subscribe(this::presenceChanged));
    }

    public void endListening() {
        clearDispoables();
    }

    public boolean isPresent(@NonNull String userId) {
        boolean isMe = usersService.getCurrentUserBlocking().getId().equals(userId);
        // && binds tighter than ||, so the current user is always present and anyone else needs a
        // cached true value.
        boolean isPresent = isMe || cache.containsKey(userId) && cache.get(userId).presence;

        if (!isMe) {
            // The fetch result arrives later on the main thread, so this call still answers from
            // the old entry, false for a user never seen, and the fresh value is announced on
            // stream.
            if (!cache.containsKey(userId) || cache.get(userId).expiresAt < System.currentTimeMillis()) {
                updateCachedValue(userId);
                isPresent = cache.containsKey(userId) && cache.get(userId).presence;
            }
        }

        return isPresent;
    }

    public void presenceChanged(String userId) {
        // Any message on the presence topic counts as the user being present.
        presenceChanged(userId, true);
    }

    private void presenceChanged(String userId, boolean isPresent) {
        // For example, a write at 1,000,000 ms stays fresh until 1,300,000 ms.
        long expires = System.currentTimeMillis() + CACHE_THRESHOLD;
        this.cache.put(userId, new CachedValue(isPresent, expires));
        this.stream.onNext(userId);
    }

    private void updateCachedValue(@NonNull String userId) {
        if (inflight.contains(userId)) return;

        this.inflight.add(userId);

        PresenceClient self = this;

        addDisposable(this.usersService
                .getPresence(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> self.inflight.remove(userId))
                .subscribe((presence) -> {
                    self.presenceChanged(userId, presence.isPresent());
                }, (error) -> {
                    // A failed request leaves the cache as it is; the next lookup tries again.
                }));
    }

    protected String getPresenceTopic() {
        // Resolved each time listening starts, blocking for the current community.
        return String.format(PRESENCE_TOPIC, this.communitiesService.getCurrentCommunityBlocking().getId());
    }

    // HELPERS

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void clearDispoables() {
        disposables.clear();
    }

    // OBJECT

    static class AblyPresenceModel {

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    protected static class CachedValue {

        private boolean presence;
        /**
         * Absolute expiry time in milliseconds since the epoch, compared with
         * System.currentTimeMillis.
         */
        private long expiresAt;

        CachedValue(boolean presence, long expiresAt) {
            this.presence = presence;
            this.expiresAt = expiresAt;
        }
    }
}
