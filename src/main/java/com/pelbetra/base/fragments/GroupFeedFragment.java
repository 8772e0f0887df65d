/*
 * Shows a group's posts in a two-column staggered grid with pull-to-refresh and endless loading.
 * onCreateView binds views, injects dependencies and builds the recycler. It then attaches the
 * presenter with the group id from the arguments, and the presenter answers through the view
 * methods. Posts load only once the group is known to be readable. A reload clears the list and
 * resets both loading indicators.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupFeedAdapter;
import com.pelbetra.base.contracts.GroupFeedContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.EndlessStaggeredGridLayoutManager;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.SpacesItemDecoration;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;
import java.util.Map;

public class GroupFeedFragment extends InjectedInteractionFragment<GroupFeedContract.Presenter>
    implements GroupFeedContract.View,
    PostCardView.OnInteractionListener,
    EndlessRecyclerView.OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
  private static final String TAG = "GroupFeedFragment";
  private static final String EXTRA_GROUP_ID = "GroupFeedFragment.extra_group_id";

  protected GroupFeedAdapter adapter;
  @BindView(R.id.fragment_group_feed_swipe_refresh) protected SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.fragment_group_feed_zero_state_layout) protected ZeroStateLayout zeroStateLayout;

  /**
   * The id is read back from the arguments in onCreateView; without this factory there are no
   * arguments.
   */
  public static GroupFeedFragment newInstance(String groupID) {
    GroupFeedFragment fragment = new GroupFeedFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_GROUP_ID, groupID);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_group_feed, container, false);
    ButterKnife.bind(this, rootView);
    getViewComponent().inject(this);

    // The adapter is built before the presenter is attached, so callbacks made from
    // onViewAttached, such as displayPosts, find it in place.
    setupRecycler();

    presenter.onViewAttached(this, getArguments().getString(EXTRA_GROUP_ID));
    return rootView;
  }

  @Override
  public void onGroupLoaded(Group group) {
    // Same access rule as the chat tab: members can read posts, and so can anyone in open or gated
    // groups. Others cannot pull to refresh and see a no-access message naming the group.
    boolean isFromChat = group.isMember() ||
        group.getGroupType() == Group.Type.OPEN || group.getGroupType() == Group.Type.GATED;
    if (isFromChat) presenter.loadMorePosts();

    swipeRefresh.setEnabled(isFromChat);

    zeroStateLayout.setEmptyMessage(isFromChat ?
        getString(R.string.fragment_group_feed_no_posts) :
        getString(R.string.fragment_group_feed_no_access, group.getName()));
    zeroStateLayout.setState(isFromChat ?
        ZeroStateLayout.State.INITIAL_LOADING : ZeroStateLayout.State.EMPTY);
  }

  @Override
  public void displayPosts(List<Post> posts) {
    adapter.addAll(posts);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    // Lets the layout switch to its empty message when the list has no posts.
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void addOrUpdatePost(Post post) {
    // update returns false when the post is not in the list. A new post then goes on top and the
    // grid scrolls to it.
    if (!adapter.update(post)) {
      adapter.add(0, post);
      zeroStateLayout.getRecyclerView().scrollToPosition(0);
    }
  }

  @Override
  public void onReloadComplete() {
    // Drops the old posts and stops both the refresh spinner and the loading-more state.
    adapter.clear();
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  @Override
  public void onError(@NonNull Throwable error) {
    super.onError(error);
    // Stops both indicators so a failed load does not leave either one running.
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  private void setupRecycler() {
    swipeRefresh.setOnRefreshListener(this);

    adapter = new GroupFeedAdapter(
        getContext(), presenter.getCachedCommunity(), this);
    zeroStateLayout.getRecyclerView().setLayoutManager(new EndlessStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);

    // Spacing between cards uses the half-item dimension, truncated to whole pixels.
    zeroStateLayout.getRecyclerView().addItemDecoration(
        new SpacesItemDecoration((int)getResources().getDimension(R.dimen.cardview_half_item_spaces)));

    zeroStateLayout.getRecyclerView().setItemAnimator(null);
  }

  @Override public void onMenuClicked(Post post) { }

  @Override public void onContentClicked(Post post, View content) {
    startActivity(IntentFactory.posts(getContext(), post, false));
  }

  @Override public void logEvent(String event, Map<String, Object> params) {
    presenter.logEvent(event, params);
  }

  @Override public void onLoadMore() {
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.loadMorePosts();
  }

  @Override public void onRefresh() {
    // Reattaches the load-more listener, shows the spinner and asks the presenter to reload;
    // onReloadComplete or onError stops the spinner.
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    swipeRefresh.setRefreshing(true);
    presenter.reload();
  }
}
