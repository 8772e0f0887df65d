package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.contracts.DirectMessagingContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.ChatClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Presenter for a single direct-message conversation. It tracks the current ChatUser and hands
 * chat traffic to a ChatClient. chatUser and chatClient stay null until initializer runs, and
 * every public method checks them before use.
 */
public class DirectMessagingPresenter extends BasePresenter<DirectMessagingContract.View> implements DirectMessagingContract.Presenter {

    private CommunitiesService communitiesService;
    private ChatService chatService;
    private DirectMessagingService directMessagingService;
    private UsersService usersService;
    private UploadChatManager uploadManager;
    private AblyClient ablyClient;

    @Nullable
    private ChatUser chatUser;
    @Nullable
    private ChatClient chatClient;

    @Inject
    public DirectMessagingPresenter(@NonNull CommunitiesService communitiesService, @NonNull DirectMessagingService directMessagingService,
                                    @NonNull ChatService chatService, @NonNull UsersService usersService,
                                    @NonNull UploadChatManager uploadManager, @NonNull AblyClient ablyClient,
                                    @NonNull AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.directMessagingService = directMessagingService;
        this.chatService = chatService;
        this.usersService = usersService;
        this.uploadManager = uploadManager;
        this.ablyClient = ablyClient;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(DirectMessagingContract.View view, List<String> ids) {
        // initializer calls super.onViewAttached again. The base attach therefore runs twice on
        // this path, and it must tolerate being repeated.
        super.onViewAttached(view);
        initializer(view, directMessagingService.getDirectMessage(ids));
    }

    @Override
    public void onViewAttached(DirectMessagingContract.View view, String id) {
        super.onViewAttached(view);
        initializer(view, directMessagingService.getDirectMessageById(id));
    }

    /**
     * initializer creates a new ChatClient on each attach. A client from an earlier attach is
     * released only through onViewDestroyed.
     */
    private void initializer(DirectMessagingContract.View view, Flowable<ChatUser> source) {
        super.onViewAttached(view);
        chatClient = new ChatClient(chatService, usersService, uploadManager, ablyClient, view);

        // This subscribes to the shared ChatUser.stream. An UPDATE from any presenter replaces
        // chatUser here. A DESTROY clears chatUser, so later sends fall into the not-allowed
        // branch.
        addDisposable(ChatUser.stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    switch (action.getKey()) {
                        case UPDATE:
                            chatUser = action.getVal();
                            break;
                        case DESTROY:
                            chatUser = null;
                            view.onChatUserArchived();
                            break;
                    }
                }, view::onError));

        // On load, the chat id and channel name must be set on the client before loadMoreChats and
        // feedChats, because both act on that chat. resetCount runs after chatUser is assigned,
        // because it returns early while chatUser is null.
        addDisposable(source
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chatUser -> {
                    this.chatUser = chatUser;
                    this.chatClient.setChatId(chatUser.getChat().getId());
                    this.chatClient.setChannelName(chatUser.getChat().getChannelName());
                    this.chatClient.loadMoreChats(true);
                    this.chatClient.feedChats(true);
                    resetCount();
                })
                .subscribe(view::onChatUserLoaded, view::onError));
    }

    @Override
    public void resetCount() {
        // The unread count is cleared on the server. The returned ChatUser is then published to
        // ChatUser.stream, which also refreshes this presenter's own chatUser. No error handler is
        // passed to subscribe.
        if (chatUser != null) {
            Map map = new HashMap<String, String>();
            map.put("chat[unread_count]", "0");
            addDisposable(directMessagingService.updateDirectMessage(this.chatUser.getId(), map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(chatUser -> Flowable.just(new Action<>(Action.Key.UPDATE, chatUser)))
                    .subscribe(ChatUser.stream::onNext));
        }
    }

    @Override
    public void onViewDestroyed() {
        // The client's own subscriptions are cleared first, because the base class only disposes
        // of those it registered itself.
        if (chatClient != null) {
            chatClient.clearDisposables();
        }
        super.onViewDestroyed();
    }

    @Override
    public void listenForNewChats() {
        // Listening starts only when there is a loaded chat user whose settings allow messaging.
        if (chatClient != null && chatUser != null && chatUser.allowMessaging()) {
            chatClient.listenForNewChats();
        }
    }

    @Override
    public void listenForPresence() {
        if (chatClient != null && chatUser != null && chatUser.allowMessaging()) {
            chatClient.listenForPresence();
        }
    }

    @Override
    public void loadMoreChats(boolean startAtTop) {
        if (chatClient != null) {
            chatClient.loadMoreChats(startAtTop);
        }
    }

    @Override
    public void loadHistory(String id) {
        // History needs a chat id, which is set only after the source emits.
        if (chatClient != null && !TextUtils.isEmpty(chatClient.getChatId())) {
            chatClient.loadHistory(id);
        }
    }

    @Override
    public void enterChat(boolean isChatVisible) {
        if (chatClient != null) {
            chatClient.enterChat(isChatVisible);
        }
    }

    @Override
    public void leaveChat(boolean isChatVisible) {
        if (chatClient != null) {
            chatClient.leaveChat(isChatVisible);
        }
    }

    @Override
    public void sendChat(String content, String path, File media) {
        // After a send, lastMessageAt is set to the current time locally and the change is
        // broadcast, so other subscribers see the chat as updated without waiting for the server.
        // If messaging is unavailable, or no chat user has loaded yet, the view receives an error
        // instead.
        if (chatClient != null && chatUser != null && chatUser.allowMessaging()) {
            chatClient.sendChat(content, path, media);
            chatUser.getChat().setLastMessageAt(DateTime.now());
            ChatUser.stream.onNext(new Action<>(Action.Key.UPDATE, chatUser));
        } else
            view.onError(new Throwable("Messaging not allowed. Update the chat settings to re-enable messaging."));
    }

    @Override
    public void feedChats(boolean isChatVisible) {
        if (chatClient != null) {
            chatClient.feedChats(isChatVisible);
        }
    }

    @Override
    public void reportChat(ChatMessage chat, int position) {

    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking(true);
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public void logEvent(String name, Map<String, Object> data) {
        // A null data map is passed through to the base logger unchanged. A non-null map is
        // modified in place, so the caller's map gains these keys. chat_id is added only once a
        // chat user has loaded.
        if (data != null) {
            if (chatUser != null)
                data.put("chat_id", chatUser.getChatId());
            data.put("chat_type", "direct_messaging");
            // This blocks to read the current user. It reads from the cache, since true is passed.
            data.put("user_id", getCachedUser().getId());
        }

        super.logEvent(name, data);
    }
}
