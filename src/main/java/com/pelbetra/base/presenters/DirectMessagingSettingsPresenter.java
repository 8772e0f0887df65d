/*
 * Presenter for a direct-message chat's settings. On attach it listens to the shared
 * ChatUser.stream to keep the latest chat in chatUser, then loads the chat for the given data and
 * publishes it on that stream as an UPDATE action, which the listener stores. The messaging and
 * notification toggles and archiveChat send requests for that chat's id and report back to the
 * view; each does nothing while chatUser is null. The cached community and user lookups read their
 * services synchronously.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.DirectMessagingSettingsContract;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.views.SettingToggleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DirectMessagingSettingsPresenter extends BasePresenter<DirectMessagingSettingsContract.View> implements DirectMessagingSettingsContract.Presenter {

    private DirectMessagingService directMessagingService;
    private CommunitiesService communitiesService;
    private UsersService usersService;

    /**
     * Latest chat seen on ChatUser.stream; null until an action arrives, then replaced by every
     * action the stream delivers, whichever chat it carries.
     */
    private ChatUser chatUser;

    @Inject
    public DirectMessagingSettingsPresenter(@NonNull DirectMessagingService directMessagingService,
                                            @NonNull CommunitiesService communitiesService, @NonNull UsersService usersService,
                                            @NonNull AnalyticsService analyticsService) {
        this.directMessagingService = directMessagingService;
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(DirectMessagingSettingsContract.View view, List<String> data) {
        super.onViewAttached(view);

        // Subscribing first means this presenter is already listening when the load below
        // publishes its UPDATE action.
        addDisposable(ChatUser.stream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setChatUser)
                .subscribe());

        // data is passed straight to the service; each loaded chat is pushed to the stream, which
        // sets chatUser, and is also given to view.onChatLoaded.
        addDisposable(directMessagingService.getDirectMessage(data)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chatUser -> ChatUser.stream.onNext(new Action<>(Action.Key.UPDATE, chatUser)))
                .subscribe(view::onChatLoaded, view::onError));
    }

    @Override
    public void toggleMessaging(boolean enabled, SettingToggleView view) {
        // Form-style key for the messaging flag; String.valueOf turns enabled into "true" or
        // "false", so enabling sends chat[settings][messaging]=true.
        Map map = new HashMap<String, String>();
        map.put("chat[settings][messaging]", String.valueOf(enabled));
        // With no chat loaded yet, the request is not sent and neither toggle callback on the view
        // fires.
        if (getChatUser() != null) {
            // The updated chat is republished as an UPDATE action, which also refreshes chatUser.
            // On success the view gets the new state; on error it gets !enabled, the value before
            // the toggle, together with the same SettingToggleView.
            addDisposable(directMessagingService.updateDirectMessage(getChatUser().getId(), map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(chatUser -> ChatUser.stream.onNext(new Action<>(Action.Key.UPDATE, chatUser)))
                    .subscribe(chatUser -> this.view.onToggleSuccess(enabled, view),
                            e -> this.view.onToggleError(!enabled, view)));
        }
    }

    @Override
    public void toggleNotifications(boolean enabled, SettingToggleView view) {
        // Same request shape as toggleMessaging but with the notifications key; the result is not
        // republished on ChatUser.stream, so chatUser keeps its earlier value after this update.
        Map map = new HashMap<String, String>();
        map.put("chat[settings][notifications]", String.valueOf(enabled));
        if (getChatUser() != null) {
            addDisposable(directMessagingService.updateDirectMessage(getChatUser().getId(), map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(chatUser -> this.view.onToggleSuccess(enabled, view),
                            e -> this.view.onToggleError(!enabled, view)));
        }
    }

    @Override
    public void archiveChat() {
        if (getChatUser() != null) {
            // The archived chat is published as a DESTROY action. setChatUser does not check the
            // key, so chatUser is then set to that archived chat rather than cleared; on failure
            // the throwable goes to onArchivedFailed.
            addDisposable(directMessagingService.archiveDirectMessage(getChatUser().getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(chatUser -> ChatUser.stream.onNext(new Action<>(Action.Key.DESTROY, chatUser)))
                    .subscribe(chatUser -> view.onArchived(), e -> view.onArchivedFailed(e)));
        }
    }

    @Override
    public Community getCachedCommunity() {
        // Synchronous read from the communities service, with no scheduler switch.
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        // Synchronous read of the current user from the users service.
        return usersService.getCurrentUserBlocking();
    }

    private void setChatUser(Action<ChatUser> action) {
        // Takes the value from any action key, UPDATE or DESTROY alike.
        this.chatUser = action.getVal();
    }

    private ChatUser getChatUser() {
        return chatUser;
    }
}
