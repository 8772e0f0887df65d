/*
 * Shows a direct-message conversation and relays the user's actions to a presenter. On creation it
 * picks the chat to open from the launch intent: a list of user ids first, then a chat user id. If
 * neither is present, it opens a chat picker and closes itself when nothing is picked. The
 * presenter answers through the View callbacks, which insert, update or remove messages in a
 * reverse-layout list, refresh the title and show connection state. The presenter is told to enter
 * the chat in onStart and to leave it in onStop, and the comment bar sends new messages through
 * presenter.sendChat.
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupChatAdapter;
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.DirectMessagingContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Giphy;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.utils.DeepLinkUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.EndlessLinearLayoutManager;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.base.views.touchhelpers.ChatTouchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DirectMessagingActivity extends InjectedActivity<DirectMessagingContract.Presenter>
        implements EndlessRecyclerView.OnPositionListener, CommentBarView.CommentBarActions,
        DirectMessagingContract.View, AbstractGroupChatDelegate.OnChatInteraction {

    private static final String TAG = DirectMessagingActivity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult; onActivityResult also hands every result to the
     * media helpers, so these values should stay distinct from the codes those helpers use.
     */
    public static final int REQUEST_PICKER = 10002;
    public static final int REQUEST_SETTINGS = 10001;

    /**
     * Intent extra keys read lazily by getChatUserId and getUserIds.
     */
    public static final String CHAT_USER_ID = "DirectMessagingActivity.extra_chat_user_id";
    public static final String USER_IDS = "DirectMessagingActivity.extra_user_ids";

    @BindView(R.id.activity_direct_messaging_title)
    protected AppCompatTextView title;
    @BindView(R.id.activity_direct_messaging_zero_state)
    protected ZeroStateLayout zeroStateLayout;
    @BindView(R.id.activity_direct_messaging_comment_bar)
    protected CommentBarView commentBar;
    @BindView(R.id.activity_direct_messaging_connection)
    protected ProgressBar connection;

    @Inject
    protected PresenceClient presence;
    @Inject
    protected UploadChatManager uploadManager;
    @Inject
    protected Config config;

    private GroupChatAdapter adapter;
    private List<String> userIds;
    /**
     * Position whose options row was opened last; null until showingOptionsFor first runs.
     */
    private Integer oldPosition;
    private String chatUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_messaging);
        ButterKnife.bind(this);
        // Injection has to come before the first use of presenter, which follows immediately.
        getViewComponent().inject(this);

        DeepLinkUtils.checkUserSwitch(this, getIntent());
        // User ids win over the chat user id when both are present; the picker is opened only when
        // neither is set.
        if (ListUtils.notEmpty(getUserIds())) {
            presenter.onViewAttached(this, getUserIds());
        } else if (!TextUtils.isEmpty(getChatUserId())) {
            presenter.onViewAttached(this, getChatUserId());
        } else {
            final DirectMessagingActivity activity = this;
            // The picker opens after a 500 ms delay, and its result is handled in
            // processRequestCode.
            new Handler().postDelayed(() -> startActivityForResult(IntentFactory.chatPicker(activity), REQUEST_PICKER), 500L);
        }

        Map<String, Object> eventData = new HashMap<>();
        // "new" is true only on the picker path, when the intent carried neither a chat user id
        // nor user ids; both getters cache what they read.
        eventData.put("new", TextUtils.isEmpty(getChatUserId()) && !ListUtils.notEmpty(getUserIds()));
        presenter.logEvent("direct_message_viewed", eventData);

        // The adapter reads the cached community and user from the presenter, so this runs after
        // the presenter has been attached.
        setUpRecycler();
        setUpCommentBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result closes the screen only when it comes from the chat picker. Only a
        // RESULT_OK result goes on to processRequestCode.
        switch (resultCode) {
            case Activity.RESULT_OK:
                processRequestCode(requestCode, data);
                break;
            case Activity.RESULT_CANCELED:
                if (requestCode == REQUEST_PICKER) {
                    finish();
                }
                break;
        }

        // Every result, whatever its request or result code, is also passed to each media helper
        // after this activity's own handling.
        Camera.onActivityResult(requestCode, resultCode, data);
        Video.onActivityResult(requestCode, resultCode, data);
        VideoTrimmer.onActivityResult(requestCode, resultCode, data);
        Gallery.onActivityResult(requestCode, resultCode, data);
        Giphy.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ReadExternalStoragePermission.onRequestPermissionsResult(requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.enterChat(false);
        // When messages are already shown, history is reloaded from the id of item 0, the position
        // where new messages are inserted.
        if (adapter != null && adapter.getItemCount() > 0) {
            presenter.loadHistory(adapter.getItem(0).getId());
        }
    }

    @Override
    public void onResume() {
        presenter.resetCount();
        super.onResume();
    }

    @Override
    public void onStop() {
        // Pairs with enterChat in onStart, so the chat is entered and left once per start/stop
        // cycle.
        presenter.leaveChat(false);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        commentBar.onViewDestroyed();
        presenter.onViewDestroyed();
        super.onDestroy();
    }

    @OnClick(R.id.activity_direct_messaging_settings)
    public void clickOpenSettings() {
        // getUserIds falls back to the intent extra, so before onChatUserLoaded this passes
        // whatever ids the launch intent carried, possibly none.
        startActivityForResult(IntentFactory.chatSettings(this, getUserIds()), REQUEST_SETTINGS);
        presenter.logEvent("direct_message_settings_open", null);
    }

    /**
     * Actions
     */
    @Override
    public void onConnectionChanged(boolean connected) {
        // The progress bar is visible only while the connection is down.
        connection.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChatUserLoaded(ChatUser chatUser) {
        // Replaces the ids with those of the loaded chat, so later getter calls and the settings
        // screen use the chat's real members.
        setUserIdsByUsers(chatUser.getChat().getUsers());
        setChatUserId(chatUser.getId());
        List<User> users = new ArrayList<>(chatUser.getChat().getUsers());
        // The current user is removed from a copy of the member list so the title names only the
        // other participants.
        users.remove(presenter.getCachedUser());
        title.setText(StringUtils.concatenateUsernames(users, ", ", " and "));
        title.setTextColor(Color.BLACK);
        presenter.listenForNewChats();
        presenter.listenForPresence();
        // enterChat is called again now that the chat is known; onStart may already have called it
        // before loading finished.
        presenter.enterChat(false);
    }

    @Override
    public void onChatUserArchived() {
        finish();
    }

    @Override
    public void onOldChatsLoaded(List<ChatMessage> data) {
        // Older messages go to the end of the adapter; clearing loadingMore releases the guard set
        // in onScrolledToTop.
        adapter.addAll(data);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onNewChatsLoaded(Collection<ChatMessage> chats) {
        // Each message is inserted at position 0 in iteration order, so [a, b, c] ends up as c, b,
        // a with the last one at position 0.
        for (ChatMessage chat : chats) {
            adapter.add(0, chat);
        }
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onNewChat(ChatMessage chat) {
        adapter.add(0, chat);
    }

    @Override
    public void onUpdatedChat(ChatMessage chat) {
        adapter.update(chat);
    }

    @Override
    public void onRemovedChat(ChatMessage chat) {
        adapter.remove(chat);
    }

    @Override
    public void onPresenceChanged() {
        adapter.setPresence(zeroStateLayout.getRecyclerView());
    }

    /**
     * Analytics
     */
    @Override
    public void logEvent(String event, Map<String, Object> data) {
        presenter.logEvent(event, data);
    }

    @Override
    public void onError(@NonNull Throwable error) {
        // Only the first message parsed from the error is shown.
        HoneyToast.makeText(this, ResponseError.parse(error).first()).show();
    }

    /**
     * Interactions
     */
    @Override
    public void onSelectMediaAnalytics(int mediaId) {
        // Only the GIF button is logged; other media buttons log nothing.
        switch (mediaId) {
            case R.id.view_comment_bar_btn_gif:
                logEvent("giphy_viewed", null);
                break;
        }
    }

    @Override
    public void onSubmitPost(String topic, String body, String link, File file) {
        // The message is sent first, then the comment bar resets its input.
        presenter.sendChat(body, link, file);
        commentBar.afterPost();
    }

    @Override
    public void onChatMediaClicked(ChatMessage chat) {
        // Only "image" and "video" open a fullscreen viewer; any other type does nothing.
        switch (chat.getType()) {
            case "image":
                startActivity(IntentFactory.fullscreenImage(this, chat.getMedia()));
                break;
            case "video":
                startActivity(IntentFactory.fullscreenVideo(this, chat.getMedia()));
                break;
        }
    }

    @Override
    public void onChatReported(ChatMessage chat, int position) {
    }

    @Override
    public void onChatUrlClicked(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
        UrlUtils.openUrl(this, span.getUrl());
    }

    @Override
    public void onChatUrlClicked(String url) {
        UrlUtils.openUrl(this, url);
    }

    @Override
    public void onChatReportClicked(ChatMessage chat, int position) {
    }

    @Override
    public void onChatReplyClicked(ChatMessage chat, int position) {
        // Reply opens the author's profile, the same as onChatProfileClicked.
        startActivity(IntentFactory.user(this, chat.getUser().getId()));
    }

    @Override
    public void onChatProfileClicked(ChatMessage chat) {
        startActivity(IntentFactory.user(this, chat.getUser().getId()));
    }

    @Override
    public void showingOptionsFor(int position) {
        // When options open on a different row, the previous row is redrawn; the comparison
        // unboxes oldPosition, which the null check permits.
        if (oldPosition != null && oldPosition != position) {
            adapter.notifyItemChanged(oldPosition);
        }
        oldPosition = position;
        // A one-shot listener: the first scroll-state change redraws this row and then removes
        // itself, so each call adds a separate listener.
        zeroStateLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                adapter.notifyItemChanged(position);
                zeroStateLayout.getRecyclerView().removeOnScrollListener(this);
            }
        });
    }

    @Override
    public void onCopyText(ChatMessage chat, int position) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, chat.getBody());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
        // The row is redrawn after copying, the same redraw showingOptionsFor's scroll listener
        // performs.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onScrolledToTop() {
        // Prevents duplicate page requests while one is in flight; onOldChatsLoaded clears the
        // flag.
        if (!zeroStateLayout.getRecyclerView().isLoadingMore()) {
            zeroStateLayout.getRecyclerView().setLoadingMore(true);
            presenter.loadMoreChats(false);
        }
    }

    /**
     * Helpers
     */
    private void setUpRecycler() {
        // The adapter, layout manager and touch helper are created only once per activity
        // instance.
        if (adapter == null) {
            Community community = presenter.getCachedCommunity();
            User user = presenter.getCachedUser();
            adapter = new GroupChatAdapter(this, community, user, presence, this, 4);
            zeroStateLayout.getRecyclerView().setAdapter(adapter);
            zeroStateLayout.getRecyclerView().setOnPositionListener(this);

            EndlessLinearLayoutManager layoutManager = new EndlessLinearLayoutManager(this);
            // Reverse layout draws position 0 at the bottom, so inserting at 0 puts the newest
            // message at the bottom and scrolling toward the top reaches older ones.
            layoutManager.setReverseLayout(true);
            zeroStateLayout.getRecyclerView().setLayoutManager(layoutManager);

            //Add gestures
            ItemTouchHelper taskTouchHelper = new ItemTouchHelper(new ChatTouchCallback(adapter));
            taskTouchHelper.attachToRecyclerView(zeroStateLayout.getRecyclerView());
        }
    }

    private void setUpCommentBar() {
        commentBar.setUpView(this, config, -1, ContextCompat.getColor(this, R.color.text_gray), CommentBarView.InputType.CHAT);
        // Animations are sized from the device's full screen width taken from system resources,
        // not from this activity's window.
        commentBar.setUpAnimations(Resources.getSystem().getDisplayMetrics().widthPixels);
        commentBar.subscribeProgress(uploadManager);
        commentBar.setUpListener(this);
    }

    private void processRequestCode(int requestCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICKER:
                // The picker returns ids under its own key; if that list is missing or empty, the
                // screen closes instead of attaching.
                setUserIds(data.getStringArrayListExtra("UserPickerSheetActivity.extra_user_ids"));
                if (ListUtils.notEmpty(getUserIds())) {
                    presenter.onViewAttached(this, getUserIds());
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Builds the id list in the same order as the chat's users and replaces any earlier list.
     */
    private void setUserIdsByUsers(List<User> users) {
        List<String> userIds = new ArrayList<>();
        for (User user : users) {
            userIds.add(user.getId());
        }
        setUserIds(userIds);
    }

    private void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    /**
     * Reads the intent extra only while the field is null; if the extra is also absent, the intent
     * is read again on each call.
     */
    private List<String> getUserIds() {
        if (userIds == null) {
            userIds = getIntent().getStringArrayListExtra(USER_IDS);
        }
        return userIds;
    }

    private void setChatUserId(String userId) {
        chatUserId = userId;
    }

    /**
     * An empty string counts as unset too, so the intent extra is read again until a non-empty id
     * is stored.
     */
    private String getChatUserId() {
        if (TextUtils.isEmpty(chatUserId)) {
            chatUserId = getIntent().getStringExtra(CHAT_USER_ID);
        }
        return chatUserId;
    }
}
