package com.pelbetra.base.utils.realtime;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.ConnectionState;
import io.ably.lib.realtime.ConnectionStateListener;
import io.ably.lib.realtime.Presence;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Param;
import io.ably.lib.types.PresenceMessage;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Client for the Ably realtime service. Implements the Ably connection state listener
 * to publish whether the connection is up.
 */

public class AblyClient implements ConnectionStateListener {
    public static final String UPDATE = "update";
    public static final String CREATE = "create";
    public static final String DESTROY = "destroy";
    private static final String TAG = "AblyClient";
    /**
     * Gson needs a TypeToken to keep the generic map type when parsing presence data.
     */
    private static final Type TYPE_HASH = new TypeToken<HashMap<String, Object>>() {
    }.getType();
    private static final String PARAM_USER_ID = "user_id";
    private static final String PARAM_VERIFIED = "verified";
    private AblyRealtime client;
    private Config config;
    private TokenService tokenService;
    private Preferences preferences;
    /**
     * Guards only the connection subject; the debouncer map and the client field are not locked.
     */
    private final Object lock = new Object();
    private Map<String, PublishSubject<Runnable>> debouncers = new HashMap<>();
    /**
     * Replays the latest connection state, so a late subscriber gets the current value at once.
     */
    private ReplaySubject<Boolean> connectionSubject = ReplaySubject.createWithSize(1);
    private Gson gson = GsonFactory.defaultGson();

    public AblyClient(@NonNull Config config, @NonNull TokenService tokenService,
                      @NonNull Preferences preferences) {
        this.config = config;
        this.tokenService = tokenService;
        this.preferences = preferences;
    }

    @Nullable
    public AblyRealtime getClient() {
        return this.client;
    }

    public void auth() {
        auth(null);
    }

    public void auth(@Nullable AccessToken accessToken) {
        auth(accessToken, true);
    }

    /**
     * Does nothing when no token is found, leaving any existing connection open.
     */
    public void auth(@Nullable AccessToken accessToken, boolean authorizeClient) {
        // Uses the given token first, then the user token, then the client token.
        accessToken = getAccessToken(accessToken);
        if (accessToken == null) {
            return;
        }

        // Construct the endpoint to retrieve the ably token
        Uri.Builder builder = Uri.parse(config.getBaseUrl())
            .buildUpon();
        builder.appendEncodedPath("api/v1/ably_tokens");
        ClientOptions clientOptions = new ClientOptions();
        clientOptions.authUrl = builder.build()
            .toString();
        clientOptions.authMethod = "POST";
        clientOptions.authHeaders = new Param[]{
            new Param("Authorization", NetworkUtils.getBearerAuthString(accessToken))
        };
        clientOptions.realtimeHost = config.getRealtimeHost();
        clientOptions.restHost = config.getRealtimeHost();
        clientOptions.port = config.getRealtimePort();
        clientOptions.tlsPort = config.getRealtimePort();
        clientOptions.tls = config.isRealtimeTls();
        // Without a client id, presence entry for a user is not tied to this connection; an empty
        // stored user id is sent as null.
        if (authorizeClient) {
            clientOptions.clientId = TextUtils.isEmpty(preferences.getCurrentUserId()) ? null : preferences.getCurrentUserId();
        }

        // Make sure that no previous ably connection is open
        close();
        try {
            client = new AblyRealtime(clientOptions);
            client.connection.on(this);
        } catch (AblyException e) {
            Log.e(TAG, "Could not initialize ably", e);
        }
    }

    public void close() {
        if (client != null) {
            client.close();
            client = null;
        }
    }

    public Observable<Boolean> listenToConnection() {
        return connectionSubject;
    }

    /**
     * Listen to the messages on the user's own "users:&lt;id&gt;" channel
     *
     * @param me       logged in user, whose id names the channel
     * @param listener callback fired whenever the channel gets a message
     */
    public void listenToMe(User me, MeChannelListener listener) {
        try {
            // Errors, including a null client, are ignored, so the listener is simply never
            // called.
            getChannel(String.format("users:%s", me.getId())).subscribe(message ->
                listener.ablyMeMessages(message.name, message.data.toString()));
        } catch (Exception e) {
        }
    }


    /**
     * Generic method for listening to messages on a channel
     *
     * @param channelName channel name
     * @param type        type of message
     * @param <T>         type of message
     * @return pair with name as key
     */
    public <T> Observable<Pair<String, T>> listenToChannel(String channelName, Class<T> type) {
        // The subscription is made when the Observable is subscribed to, and it is removed
        // on dispose.
        return Observable.create(emitter -> {
            try {
                Channel channel = getChannel(channelName);
                Channel.MessageListener listener = ablyMessage -> {
                    Pair<String, T> pair = new Pair<>(ablyMessage.name, gson.fromJson(ablyMessage.data.toString(), type));
                    emitter.onNext(pair);
                };
                channel.subscribe(listener);
                emitter.setCancellable(() -> channel.unsubscribe(listener));
            } catch (Exception e) {
            }
        });
    }

    /**
     * Subscribes to a channel and generates a presence list
     *
     * @param channelName the channel name to subscribe to
     * @return an updated map of entered users
     */
    public Flowable<Map<String, Object>> listenToPresence(String channelName) {
        // Each presence event rebuilds the whole map from the current member list instead of
        // applying just that change.
        return Flowable.create(emitter -> {
                Presence.PresenceListener listener = presenceMessage -> {
                    try {
                        Map<String, Object> map = new HashMap<>();
                        Presence presence = getChannel(channelName).presence;
                        // get(false) reads the members without waiting for presence sync to
                        // finish, so early maps can be partial.
                        for (PresenceMessage message : presence.get(false)) {
                            Map<String, Object> hash = gson.fromJson(message.data.toString(), TYPE_HASH);
                            // A member whose data lacks user_id throws, and the catch drops the
                            // whole update for that event.
                            map.put(hash.get(PARAM_USER_ID).toString(), hash.get(PARAM_VERIFIED));
                        }
                        emitter.onNext(map);
                    } catch (Exception e) {
                    }
                };
                Presence channelPresence = getChannel(channelName).presence;
                channelPresence.subscribe(listener);
                emitter.setCancellable(() -> channelPresence.unsubscribe(listener));
            },
            BackpressureStrategy.BUFFER);
    }

    /**
     * Enter the given presence channel.
     * When debounced, the first call runs at once and the last of further calls runs
     * after five minutes without another call.
     *
     * @param channelName - the channel name
     * @param user        user who is entering
     * @param debounce    limits frequency of method calls (useful if multiple views rely on this)
     */
    public void enterChannel(String channelName, User user, boolean debounce) {

        Runnable runnable = () -> {
            try {
                JsonObject payload = new JsonObject();
                payload.addProperty(PARAM_USER_ID, user.getId());
                payload.addProperty(PARAM_VERIFIED, user.isVerified());
                getChannel(channelName).presence.enterClient(user.getId(), payload.toString(), null);
            } catch (Exception e) {
            }
        };

        if (debounce) {
            debounce(channelName, runnable);
        } else {
            // A direct call ends any pending debounced call on the channel, so an older queued
            // enter or leave cannot run after it.
            cancelDebounce(channelName);
            runnable.run();
        }
    }

    /**
     * Leave the given presence channel.
     *
     * @param channelName   the channel to leave
     * @param user          user who is leaving
     * @param debouncerFlag limits frequency of method calls (useful if multiple views rely on this)
     */
    public void leaveChannel(String channelName, User user, boolean debouncerFlag) {

        Runnable runnable = () -> {
            try {
                JsonObject payload = new JsonObject();
                payload.addProperty(PARAM_USER_ID, user.getId());
                payload.addProperty(PARAM_VERIFIED, user.isVerified());
                getChannel(channelName).presence.leaveClient(user.getId(), payload.toString(), null);
            } catch (Exception e) {
            }
        };

        if (debouncerFlag) {
            debounce(channelName, runnable);
        } else {
            cancelDebounce(channelName);
            runnable.run();
        }
    }

    @Override
    public void onConnectionStateChanged(ConnectionStateChange connectionStateChange) {
        synchronized (lock) {
            connectionSubject.onNext(ConnectionState.connected == connectionStateChange.current);
        }
    }

    private Channel getChannel(String channelName) {
        return this.client.channels.get(channelName);
    }

    private void debounce(String channelName, final Runnable command) {
        // Enter and leave share one debouncer per channel name, so a later leave replaces a queued
        // enter and the reverse.
        if (debouncers.containsKey(channelName)) {
            debouncers.get(channelName)
                .onNext(command);
        } else {
            PublishSubject<Runnable> commands = PublishSubject.create();
            debouncers.put(channelName, commands);
            // Each call within five minutes resets the timer, so only the last queued command
            // runs.
            commands.debounce(5, TimeUnit.MINUTES)
                .subscribe(event -> {
                    // Removing the entry after the run lets the next call on the channel run at
                    // once again.
                    event.run();
                    debouncers.remove(channelName);
                });
            // The first call runs at once; only the calls that follow are delayed.
            command.run();
        }
    }

    private void cancelDebounce(String channelName) {
        if (debouncers.containsKey(channelName)) {
            // Completing the subject ends its subscription without running the pending command.
            debouncers.get(channelName)
                .onComplete();
        }
        debouncers.remove(channelName);
    }

    @Nullable
    private AccessToken getAccessToken(@Nullable AccessToken accessToken) {
        if (accessToken != null) {
            return accessToken;
        }
        if (tokenService.getCurrentUserAccessToken() != null) {
            return tokenService.getCurrentUserAccessToken();
        }
        if (tokenService.getCurrentClientAccessToken() != null) {
            return tokenService.getCurrentClientAccessToken();
        }
        return null;
    }

    public interface MeChannelListener {
        void ablyMeMessages(String name, String data);
    }
}
