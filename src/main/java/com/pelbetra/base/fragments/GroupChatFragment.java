/*
 * Shows a group's chat room as a list of messages with the newest at the top, and turns presenter
 * callbacks into list changes. onCreateView binds views, injects dependencies, and attaches the
 * presenter with the group id from the arguments. It then wires the recycler and the connection
 * indicator. Once the group loads, the fragment joins the room only if the user may read it. The
 * room-loaded callback then starts listening for new chats and presence. Tab visibility and
 * connection state feed two replay subjects, and together they decide whether the activity's
 * connection indicator shows.
 */
package com.pelbetra.base.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.adapters.GroupChatAdapter;
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.contracts.GroupChatContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.base.views.touchhelpers.ChatTouchCallback;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.ReplaySubject;

public class GroupChatFragment extends InjectedFragment<GroupChatContract.Presenter>
    implements AbstractGroupChatDelegate.OnChatInteraction,
    EndlessRecyclerView.OnLoadMoreListener,
    GroupChatContract.View {
  private static final String TAG = "GroupChatFragment";
  private static final String EXTRA_GROUP_ID = "GroupChatFragment.extra_group_id";

  @Inject protected PresenceClient presence;

  private GroupChatAdapter adapter;

  @BindView(R.id.fragment_group_chat_gradient) protected View viewGradient;
  @BindView(R.id.fragment_group_chat_zero_state_layout) protected ZeroStateLayout zeroStateLayout;

  /**
   * Replay subjects keep values emitted before setUpConnectionIndicator subscribes, such as a
   * visibility hint delivered before the view exists.
   */
  protected ReplaySubject<Boolean> connectionSubject = ReplaySubject.create();
  protected ReplaySubject<Boolean> visibilitySubject = ReplaySubject.create();

  /**
   * Adapter position of the row whose options were last shown; null until the first
   * showingOptionsFor call.
   */
  private Integer oldPosition;

  /**
   * The group id travels in the arguments bundle so onCreateView can read it back. A fragment
   * built without this factory has no arguments and fails there.
   */
  public static GroupChatFragment newInstance(String groupId) {
    GroupChatFragment fragment = new GroupChatFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_GROUP_ID, groupId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_group_chat, container, false);
    ButterKnife.bind(this, rootView);
    // Injection must come before onViewAttached and setUpRecycler, which use the presenter and the
    // presence client.
    getViewComponent().inject(this);

    presenter.onViewAttached(this, getArguments().getString(EXTRA_GROUP_ID));

    // Runs after the presenter is attached because the adapter is built from the presenter's
    // cached community and user.
    setUpRecycler();
    setUpConnectionIndicator();

    return rootView;
  }

  @Override public void onStop() {
    // Leaves the room on every stop and clears the keep-screen-on flag that onGroupLoaded sets.
    presenter.leaveChat(true);
    if (getActivity() != null) getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onStop();
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The connection indicator can only appear while this tab is visible to the user.
    visibilitySubject.onNext(isVisibleToUser);

    // When the tab becomes visible inside the group screen, the chat pill switches to its detailed
    // form.
    if (isVisibleToUser && getActivity() instanceof GroupViewActivity) {
      ((GroupViewActivity)getActivity()).getChatPill().setDetailed(true);
    }
  }

  /**
   * A detached header counts as the chat not being visible, which hides the connection indicator.
   */
  public void onHeaderVisibilityChanged(boolean headerDetached) {
    visibilitySubject.onNext(!headerDetached);
  }

  /**
   * A collapsed header hides the gradient and passes false to feedChats; an expanded one shows it
   * and passes true.
   */
  public void onHeaderCollapsed(boolean collapsed) {
    viewGradient.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    presenter.feedChats(!collapsed);
  }

  /**
   * The comment bar's reply id has no use in a group chat; the body, the direct URL and the media
   * reach the presenter.
   */
  public void onSubmitChat(String replyToId, String body, String directUrl, File media) {
    presenter.sendChat(body, directUrl, media);
  }

  public void onExpandTop() {
    // The delayed second step runs 100 ms after the scroll starts. It snaps the list fully to the
    // top and asks the group screen to expand its header.
    zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
    zeroStateLayout.postDelayed(() -> {
      zeroStateLayout.getRecyclerView().smoothToTop();
      if (getActivity() instanceof GroupViewActivity) {
        ((GroupViewActivity)getActivity()).expandHeader(1);
      }
    }, 100);
  }

  @Override
  public void onGroupLoaded(Group group) {
    // Access rule: members can read the chat, and so can anyone in open or gated groups. Everyone
    // else gets an empty state naming the group.
    boolean isFromChat = group.isMember() ||
        group.getGroupType() == Group.Type.OPEN || group.getGroupType() == Group.Type.GATED;
    if (isFromChat) {
      presenter.connectToChatRoom(group.id);
      presenter.enterChat(false);
      // Position 0 holds the newest message, since new chats are inserted there. Its id goes to
      // loadHistory only when the kept adapter already has rows.
      if (adapter != null && adapter.getItemCount() > 0) {
        presenter.loadHistory(adapter.getItem(0).getId());
      }

      // The screen stays on while a readable chat is open.
      if (getActivity() != null)
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    zeroStateLayout.setEmptyMessage(isFromChat ?
        getString(R.string.fragment_group_chat_no_chats) :
        getString(R.string.fragment_group_chat_no_access, group.getName()));
    // Readers see the initial loading state until chats arrive; others see the no-access message
    // at once.
    zeroStateLayout.setState(isFromChat ?
        ZeroStateLayout.State.INITIAL_LOADING : ZeroStateLayout.State.EMPTY);
  }

  @Override public void onConnectionChanged(boolean connected) {
    connectionSubject.onNext(connected);
  }

  /**
   * Listening for new chats and presence starts only once the room is loaded, and enterChat(true)
   * here follows the enterChat(false) made in onGroupLoaded.
   */
  @Override public void onChatRoomLoaded() {
    presenter.listenForNewChats();
    presenter.listenForPresence();

    presenter.enterChat(true);

    zeroStateLayout.setState(ZeroStateLayout.State.LOADING);
  }

  @Override public void onOldChatsLoaded(List<ChatMessage> chats) {
    // Older messages are appended below the current ones, and the loading-more state set in
    // onLoadMore is cleared.
    adapter.addAll(chats);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  @Override public void onNewChatsLoaded(Collection<ChatMessage> chats) {
    // Each message is inserted at position 0, so the last in the collection ends on top: for a
    // then b, the list starts b, a.
    for (ChatMessage chat : chats) {
      adapter.add(0, chat);
    }
    onExpandTop();
  }

  @Override public void onNewChat(ChatMessage chat) {
    adapter.add(0, chat);
    onExpandTop();
  }

  @Override public void onUpdatedChat(ChatMessage chat) {
    adapter.update(chat);
  }

  @Override public void onRemovedChat(ChatMessage chat) {
    adapter.remove(chat);
  }

  /**
   * The updated message replaces its own row, found by the message: rows captured their position
   * when drawn, which is stale once newer messages are added at the top.
   */
  @Override public void onChatReported(ChatMessage updated, int position) {
    // Confirms the report with a centred toast in the community's accent colour.
    HoneyToast.makeText(this, R.string.fragment_group_chat_reported)
        .withGravity(Gravity.CENTER)
        .withBackgroundColor(presenter.getCachedCommunity().getAccentColor())
        .withShadow(true)
        .show();

    adapter.update(updated);
  }

  @Override
  public void onPresenceChanged() {
    adapter.setPresence(zeroStateLayout.getRecyclerView());
  }

  /**
   * The pill only shows whether there are messages: 5 turns it on, 0 turns it off.
   */
  @Override public void onPillChangedMessages(int messages) {
    if (getActivity() instanceof GroupViewActivity) {
      ((GroupViewActivity)getActivity()).getChatPill().setMessages(messages != 0);
    }
  }

  @Override public void onPillChangedMembers(int members) {
    if (getActivity() instanceof GroupViewActivity) {
      ((GroupViewActivity)getActivity()).getChatPill().setMembers(members);
    }
  }

  @Override public void logEvent(String event, Map<String, Object> params) {
    presenter.logEvent(event, params);
  }

  @Override public void onChatMediaClicked(ChatMessage chat) {
    // Only image and video messages open a fullscreen viewer; any other type is ignored.
    switch (chat.getType()) {
      case "image":
        startActivity(IntentFactory.fullscreenImage(getContext(), chat.getMedia()));
        break;
      case "video":
        startActivity(IntentFactory.fullscreenVideo(getContext(), chat.getMedia()));
        break;
      default:
    }
  }

  @Override
  public void onChatUrlClicked(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
    UrlUtils.openUrl(getContext(), span.getUrl());
  }

  @Override
  public void onChatUrlClicked(String url) {
    UrlUtils.openUrl(getContext(), url);
  }

  /**
   * Redraws the row, fills the comment bar with the message's author and logs the reply with the
   * message id.
   */
  @Override public void onChatReplyClicked(ChatMessage chat, int position) {
    adapter.update(chat);

    if (getActivity() instanceof GroupViewActivity) {
      ((GroupViewActivity)getActivity()).fillCommentBar(chat.getUser());
    }

    HashMap<String, Object> logParams = new HashMap<>();
    logParams.put("chat_message_id", chat.getId());
    presenter.logEvent("reply_chat_message", logParams);
  }

  /**
   * The presenter reports the message and the row is redrawn now; onChatReported later shows the
   * confirmation.
   */
  @Override public void onChatReportClicked(ChatMessage chat, int position) {
    presenter.reportChat(chat, position);
    adapter.update(chat);
  }

  @Override public void onChatProfileClicked(ChatMessage chat) {
    startActivity(IntentFactory.user(getContext(), chat.getUser().getId()));
  }

  @Override public void showingOptionsFor(int position) {
    // When options open on a different row, the previous row is redrawn; options on row 2 and then
    // row 5 redraw row 2.
    if (oldPosition != null && oldPosition != position) {
      adapter.notifyItemChanged(oldPosition);
    }
    oldPosition = position;

    // One-shot listener: on the next scroll state change it redraws the row and removes itself, so
    // only one redraw happens per showing.
    zeroStateLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        adapter.notifyItemChanged(position);
        zeroStateLayout.getRecyclerView().removeOnScrollListener(this);
      }
    });
  }

  @Override
  public void onCopyText(ChatMessage chat, int position) {
    // Copying needs a context, but the row is redrawn either way.
    if (getContext()  != null) {
      ClipboardManager clipboard = (ClipboardManager)
          getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText(null, chat.getBody());
      clipboard.setPrimaryClip(clip);
      Toast.makeText(getContext(), getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }
    adapter.notifyItemChanged(position);
  }

  @Override public void onLoadMore() {
    // Marks the list as loading more until onOldChatsLoaded clears it.
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.loadMoreChats(false);
  }

  private void setUpRecycler() {
    // Built once; each new recycler view is wired to the existing adapter.
    if (adapter == null && getContext() != null) {
      Community community = presenter.getCachedCommunity();
      User user = presenter.getCachedUser();

      adapter = new GroupChatAdapter(
          getContext(), community, user,
          presence, this, 3);
    }
    if (adapter != null) {
      zeroStateLayout.getRecyclerView().setAdapter(adapter);
      zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);

      // A new touch helper is attached to each new recycler view, driving the kept adapter through
      // ChatTouchCallback.
      ItemTouchHelper helper = new ItemTouchHelper(new ChatTouchCallback(adapter));
      helper.attachToRecyclerView(zeroStateLayout.getRecyclerView());
    }
  }

  private void setUpConnectionIndicator() {
    // combineLatest emits only after both subjects have produced a value, then on every change.
    // Visible true with connected false gives true and shows the indicator. An error falls back to
    // hiding it, and results are applied on the main thread.
    Observable.combineLatest(visibilitySubject, connectionSubject, (visible, connected) -> visible && !connected)
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(Observable.just(false))
        .subscribe(visible -> {
          // Only a GroupViewActivity host has the indicator; other hosts ignore the values.
          if (getActivity() instanceof GroupViewActivity) {
            ((GroupViewActivity)getActivity()).getConnection()
                .setVisibility(visible ? View.VISIBLE : View.GONE);
          }
        });
  }
}
