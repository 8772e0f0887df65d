/*
 * Shows a paged list of conversations in a zero-state recycler. All setup happens in onCreateView:
 * binding, injection, attaching the presenter, building the adapter from the cached user, cached
 * community and presence client, then asking for the first page. Pages arrive through
 * onConversationsLoaded and are appended. Reaching the end of the list asks for more, and
 * pull-to-refresh clears the list and reloads it. A swipe asks the presenter to archive the
 * conversation, and the row goes away only when onConversationArchived arrives.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ConversationsAdapter;
import com.pelbetra.base.adapters.delegates.AbstractConversationDelegate;
import com.pelbetra.base.contracts.ConversationsContract;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.base.views.touchhelpers.SwipeTouchCallback;

import java.util.List;

import javax.inject.Inject;

/**
 * The signed-in user's direct conversations, newest first with their unread counts; a tap opens
 * one, a swipe archives it.
 */
public class ConversationsFragment extends InjectedFragment<ConversationsContract.Presenter>
    implements ConversationsContract.View, AbstractConversationDelegate.Listener,
    EndlessRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

  /**
   * Injected in onCreateView and handed to the adapter.
   */
  @Inject protected PresenceClient presence;

  @BindView(R.id.fragment_conversations_swipe_refresh) protected SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.fragment_conversations_zero_state_layout) protected ZeroStateLayout zeroStateLayout;

  private ConversationsAdapter adapter;

  public static ConversationsFragment newInstance() {
    return new ConversationsFragment();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_conversations, container, false);
    ButterKnife.bind(this, rootView);
    getViewComponent().inject(this);

    // The one-argument attach subscribes to the user's own direct-message topic.
    presenter.onViewAttached(this);

    // The presenter has to be attached first, because the cached user and community come from it.
    adapter = new ConversationsAdapter(getContext(), presenter.getCachedUser(),
        presenter.getCachedCommunity(), presence, this);
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    zeroStateLayout.setEmptyMessage(getString(R.string.fragment_conversations_empty));
    swipeRefresh.setOnRefreshListener(this);

    // The swiped position is turned into an adapter item at swipe time, and the row is only
    // removed when the presenter confirms the archive.
    new ItemTouchHelper(new SwipeTouchCallback(getContext(),
        presenter.getCachedCommunity().getAccentColor(),
        R.drawable.ic_trash,
        position -> presenter.archiveConversation(adapter.getItem(position))))
        .attachToRecyclerView(zeroStateLayout.getRecyclerView());

    presenter.loadConversations();
    return rootView;
  }

  @Override
  public void onConversationsLoaded(List<ChatUser> conversations) {
    // One callback serves the first page, later pages and refreshes, so it clears both loading
    // indicators and always appends.
    swipeRefresh.setRefreshing(false);
    adapter.addAll(conversations);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void onConversationUpdated(ChatUser conversation) {
    adapter.actualizeListOn(conversation);
    // The empty state is checked again after every change to the list.
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void onConversationArchived(ChatUser conversation) {
    adapter.remove(conversation);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void onConversationSelected(ChatUser conversation) {
    startActivity(IntentFactory.chat(getContext(), conversation.getId()));
  }

  @Override
  public void onLoadMore() {
    // Flags loading so the list does not ask again; onConversationsLoaded or onError clears the
    // flag.
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.loadConversations();
  }

  @Override
  public void onRefresh() {
    // Clearing first keeps the reloaded first page from being added after stale rows.
    adapter.clear();
    presenter.reload();
  }

  @Override
  public void onError(@NonNull Throwable throwable) {
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    // A row swiped away for an archive that failed is drawn again.
    adapter.notifyDataSetChanged();
    super.onError(throwable);
  }
}
