/*
 * Connects a chat view to one group chat: live create, update and destroy events from the Ably
 * channel go to a priority queue ordered by message id, and a one-second timer hands the view at
 * most one queued message per tick while feedChats(true) is set. Older pages load backwards
 * through the maxId cursor, while loadHistory pages forward from an id into the same queue.
 * Sending first flushes the queue to the view in id order, then uploads the new message. All
 * subscriptions collect in one CompositeDisposable that clearDisposables cancels.
 */
package com.pelbetra.base.utils.realtime;

import com.pelbetra.base.contracts.ChatClientContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.AbstractUploadManager;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatClient implements ChatClientContract.Client {

    // Properties

    private String channelName;
    private String chatId;
    /**
     * Cursor for the next older page: the id of the last message of the most recent page, or null
     * when paging starts again.
     */
    private String maxId;
    /**
     * False once a page came back empty or null, which stops loadMoreChats from fetching again.
     */
    private boolean canLoadMore;

    // Services

    private ChatService chatService;
    private UsersService usersService;
    private UploadChatManager uploadManager;
    private AblyClient ablyClient;

    // Listeners

    private ChatClientContract.View viewListener;
    private ChatClientContract.ViewPill pillListener;

    // State

    private AtomicBoolean chatsAllowed;
    /**
     * Messages that arrived but have not yet been shown; update and destroy events consult it to
     * decide whether the view must be told.
     */
    private PriorityQueue<ChatMessage> chatsQueue;

    // Internal

    private CompositeDisposable disposables;

    // Init

    public ChatClient(ChatService chatService, UsersService usersService, UploadChatManager uploadManager, AblyClient ablyClient, ChatClientContract.View viewListener) {
        this(chatService, usersService, uploadManager, ablyClient, viewListener, null);
    }

    public ChatClient(ChatService chatService, UsersService usersService, UploadChatManager uploadManager, AblyClient ablyClient, ChatClientContract.View viewListener, ChatClientContract.ViewPill pillListener) {
        this.chatService = chatService;
        this.usersService = usersService;
        this.uploadManager = uploadManager;
        this.ablyClient = ablyClient;
        this.viewListener = viewListener;
        this.pillListener = pillListener;

        // State
        this.chatsAllowed = new AtomicBoolean(false);
        // Initial capacity 1 only sizes the heap and it grows as needed; ordering uses the id's
        // own compareTo, so poll returns the smallest id first.
        this.chatsQueue = new PriorityQueue<>(1, (message, t1) -> {
            return message.id.compareTo(t1.id);
        });

        // Disposables
        this.disposables = new CompositeDisposable();
    }

    // ChatClient

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setMaxId(List<ChatMessage> messages) {
        // For example, a page [a, b, c] sets maxId to c's id and keeps paging on, while an empty
        // page clears maxId and stops it.
        this.canLoadMore = messages != null && !messages.isEmpty();
        if (canLoadMore) {
            this.maxId = ListUtils.last(messages).getId();
        } else {
            this.maxId = null;
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChatId() {
        return chatId;
    }

    public String getMaxId() {
        return maxId;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    @Override
    public void listenForNewChats() {
        // Ticks of the drain timer run on the computation scheduler; the overload below takes the
        // scheduler as a parameter.
        listenForNewChats(Schedulers.computation());
    }

    public void listenForNewChats(Scheduler scheduler) {
        ChatClient self = this;

        addDisposable(ablyClient
                .listenToChannel(getChannelName(), ChatMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((pair) -> {
                    // Any other action string changes nothing but still refreshes the pill count.
                    switch (pair.first) {
                        case "create":
                            self.chatsQueue.add(pair.second);
                            break;
                        case "update":
                            self.updateChatMessage(pair.second);
                            break;
                        case "destroy":
                            self.destroyChatMessage(pair.second);
                            break;
                    }

                    if (self.pillListener != null) {
                        self.pillListener.onPillChangedMessages(self.chatsQueue.size());
                    }
                }, viewListener::onError));

        // The timer ticks on the given scheduler and is moved to the main thread before the
        // filters read the gate and the queue, so each tick delivers at most one message, e.g.
        // five queued messages take about five seconds to show.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .filter((aLong -> self.chatsAllowed.get()))
                .filter((aLong -> !self.chatsQueue.isEmpty()))
                .subscribe((aLong -> {
                    self.viewListener.onNewChat(chatsQueue.poll());
                    if (self.pillListener != null) {
                        self.pillListener.onPillChangedMessages(self.chatsQueue.size());
                    }
                })));

        addDisposable(ablyClient.listenToConnection()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewListener::onConnectionChanged));
    }

    @Override
    public void listenForPresence() {
        ChatClient self = this;

        addDisposable(ablyClient
                .listenToPresence(getChannelName())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((map) -> {
                    if (self.pillListener != null) {
                        self.pillListener.onPillChangedMembers(map.size());
                    }
                }, viewListener::onError));

        addDisposable(PresenceClient.stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    self.viewListener.onPresenceChanged();
                }));
    }

    @Override
    public void loadMoreChats(boolean reset) {
        if (reset) {
            // setMaxId(null) also sets canLoadMore to false, so the flag must be set back to true
            // afterwards or a reset would load nothing.
            this.setMaxId(null);
            this.setCanLoadMore(true);
        }

        if (canLoadMore) {
            addDisposable(chatService
                    .loadChatsForGroup(getChatId(), getMaxId(), null, null)
                    .doOnNext(this::setMaxId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(viewListener::onOldChatsLoaded, viewListener::onError));
        }
    }

    @Override
    public void loadHistory(String fromId) {
        ChatClient self = this;

        addDisposable(chatService
                .loadChatsForGroup(chatId, null, fromId, "asc")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ListUtils::notEmpty)
                .subscribe((list) -> {
                    // Duplicates are skipped by the queue's contains, which compares with equals,
                    // not the id comparator.
                    for (ChatMessage chat : list) {
                        if (!self.chatsQueue.contains(chat)) {
                            self.chatsQueue.add(chat);
                        }
                    }
                    // Recurses from the last id of this page, so paging continues forward until an
                    // empty page is filtered out and the chain stops; e.g. a page ending at id X
                    // triggers the next request from X.
                    self.loadHistory(ListUtils.last(list).getId());
                }, viewListener::onError));
    }

    @Override
    public void enterChat(boolean willFetchChats) {
        // Without a channel name nothing is entered and no event is logged.
        if (!TextUtils.isEmpty(getChannelName())) {
            ablyClient.enterChannel(getChannelName(), getCachedUser(), willFetchChats);
            this.viewListener.logEvent("chat_enter", new HashMap<>());
        }
    }

    @Override
    public void leaveChat(boolean fetchChats) {
        if (!TextUtils.isEmpty(getChannelName())) {
            ablyClient.leaveChannel(getChannelName(), getCachedUser(), fetchChats);
            this.viewListener.logEvent("chat_leave", new HashMap<>());
        }
    }

    @Override
    public void sendChat(String body, String link, File file) {
        // Pending messages are flushed before the upload starts, so the sent message reaches the
        // view after everything already received.
        if (!chatsQueue.isEmpty()) {
            // A priority queue iterates in heap order, so the view gets a copy in id order.
            List<ChatMessage> queued = new ArrayList<>(chatsQueue);
            Collections.sort(queued, chatsQueue.comparator());
            viewListener.onNewChatsLoaded(queued);
            chatsQueue.clear();
        }

        UploadData data = new UploadData();
        data.setUserId(this.getCachedUser().id);
        data.setGroupId(getChatId());
        data.setBody(body);

        if (!TextUtils.isEmpty(link)) {
            data.setDirectURLs(Collections.singletonList(link));
        }

        if (file != null) {
            data.setMedias(Collections.singletonList(file));
        }

        // The uploaded message comes back through the same onNewChat callback that the drain timer
        // uses, bypassing the queue and the feed gate.
        addDisposable(uploadManager.add(data, AbstractUploadManager.AddType.NEW)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewListener::onNewChat, viewListener::onError));

        this.viewListener.logEvent("create_chat_message", new HashMap<>());
    }

    @Override
    public void reportChat(ChatMessage chat, int reason) {
        ChatClient self = this;

        addDisposable(chatService.reportChat(getChatId(), chat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((model) -> {
                    // The reason code is not passed to the service; it only goes back to the view
                    // with the reported model.
                    self.viewListener.onChatReported(model, reason);
                }, (ex) -> {
                    self.viewListener.onError(ex);
                }));

        this.viewListener.logEvent("report_chat_message", new HashMap<>());
    }

    @Override
    public void feedChats(boolean feed) {
        // Only gates the drain timer; incoming events keep filling the queue while it is false.
        this.chatsAllowed.set(feed);
    }

    // HELPERS

    private User getCachedUser() {
        // Blocks the calling thread until the user is available.
        return this.usersService.getCurrentUserBlocking(true);
    }

    private void updateChatMessage(ChatMessage message) {
        // A queued message has not been shown yet, so it is swapped for the new version in place;
        // otherwise the view already has it and must update its copy.
        if (chatsQueue.remove(message)) {
            chatsQueue.add(message);
        } else {
            viewListener.onUpdatedChat(message);
        }
    }

    private void destroyChatMessage(ChatMessage message) {
        // Removing a still-queued message means the view never sees it; only an already shown
        // message is removed from the view.
        if (!chatsQueue.remove(message)) {
            viewListener.onRemovedChat(message);
        }
    }

    // HELPERS

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDisposables() {
        // clear disposes every subscription but leaves the container usable for later listen
        // calls.
        disposables.clear();
    }
}
