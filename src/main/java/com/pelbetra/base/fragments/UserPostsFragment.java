/*
 * Shows one user's posts in a paged list. onCreateView injects the presenter, builds the adapter
 * over the zero-state layout's list and hooks up load-more and pull-to-refresh. It then attaches
 * the presenter with the user id, starts listening for changes and loads the first page. The
 * presenter answers through the UserPostsContract.View callbacks, which change the adapter and
 * stop the loading indicators. A refresh empties the list in onReloadComplete, and later
 * displayPosts calls refill it. Menu choices and likes go to the presenter, while edit and
 * reconnect open other screens.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostsAdapter;
import com.pelbetra.base.contracts.UserPostsContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;
import java.util.Map;

/**
 * Posts tab of a profile: the user's root posts with pull-to-refresh, endless loading and post
 * actions.
 */
public class UserPostsFragment extends InjectedInteractionFragment<UserPostsContract.Presenter>
    implements UserPostsContract.View,
    EndlessRecyclerView.OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener,
    PostMenuExtension.OnMenuClickListener {
  /**
   * Argument key for the profile's user id, written by newInstance and read in onCreateView.
   */
  private static final String EXTRA_USER_ID = "UserPostsFragment.extra_user_id";

  protected PostsAdapter adapter;
  protected SwipeRefreshLayout swipeRefresh;
  protected ZeroStateLayout zeroStateLayout;

  public static UserPostsFragment newInstance(String userId) {
    UserPostsFragment fragment = new UserPostsFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_USER_ID, userId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_user_posts, container, false);
    swipeRefresh = rootView.findViewById(R.id.fragment_user_posts_swipe_refresh);
    zeroStateLayout = rootView.findViewById(R.id.fragment_user_posts_zero_state_layout);
    // Injection has to come before the presenter supplies the cached community to the adapter on
    // the next line.
    getViewComponent().inject(this);

    adapter = new PostsAdapter(getContext(), presenter.getCachedCommunity(), this);
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    swipeRefresh.setOnRefreshListener(this);

    // The order is attach, listen, then load, so the first page is asked for only after the
    // presenter has the view and the user id.
    presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
    presenter.listenForChanges();
    presenter.loadMorePosts();
    return rootView;
  }

  @Override
  public void displayPosts(List<Post> posts) {
    // New posts are appended to the list. The load-more indicator then stops, and the zero-state
    // layout decides whether to draw its empty state.
    adapter.addAll(posts);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void addOrUpdatePost(Post post) {
    // When update finds no matching entry, the post goes first and the list scrolls to it, so a
    // newly made post shows at the top.
    if (!adapter.update(post)) {
      adapter.add(0, post);
      zeroStateLayout.getRecyclerView().scrollToPosition(0);
    }
  }

  @Override
  public void onPostLiked(Post post) {
    // Likes and flags only replace an existing entry; unlike addOrUpdatePost, a post that is not
    // in the list is not added.
    adapter.update(post);
  }

  @Override
  public void onPostDeleted(Post post) {
    adapter.remove(post);
    // Removing the last post lets the empty state appear.
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void onPostFlagged(Post post) {
    adapter.update(post);
  }

  @Override
  public void onReloadComplete() {
    // Only empties the list and stops both indicators; the list is refilled only by later
    // displayPosts calls.
    adapter.clear();
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  @Override
  public void onError(@NonNull Throwable error) {
    // After the base class handles the error, both indicators stop so that a failed load or
    // refresh can be started again.
    super.onError(error);
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  @Override
  public void onLoadMore() {
    // The indicator is turned on before the next page is asked for; displayPosts, onReloadComplete
    // or onError turns it off.
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.loadMorePosts();
  }

  @Override
  public void onRefresh() {
    swipeRefresh.setRefreshing(true);
    presenter.reload();
  }

  @Override
  public void onLiked(Post post, View sender) {
    // The base class handles the like first; the presenter then sends it, and onPostLiked updates
    // the entry.
    super.onLiked(post, sender);
    presenter.likePost(post);
  }

  @Override
  public void onMenuClicked(Post post) {
    // The menu needs the cached user and community. It reports the chosen action back to this
    // fragment's onDeletePost, onEditPost and the other menu methods.
    PostMenuExtension.showPostMenu(getActivity(), post, presenter.getCachedUser(), presenter.getCachedCommunity(), this)
        .show();
  }

  @Override
  public void onDeletePost(Post post) {
    presenter.deletePost(post);
  }

  @Override
  public void onEditPost(Post post) {
    startActivity(IntentFactory.editPost(getActivity(), post));
  }

  @Override
  public void onSharePost(Post post) {
    // A share chosen from the menu takes the same path as the share button, the inherited
    // onShareClicked.
    onShareClicked(post);
  }

  @Override
  public void onFlagPost(Post post) {
    presenter.flagPost(post);
  }

  @Override
  public void onReconnectLive(Post post) {
    startActivity(IntentFactory.streaming(getActivity(), post.getId()));
  }

  @Override
  public void onToggleFeaturePost(Post post) {
    presenter.toggleFeature(post);
  }

  @Override
  public void onChangePostSubscription(Post post, boolean subscribed) {
    presenter.changePostSubscription(post, subscribed);
  }

  @Override
  public void logEvent(String event, Map<String, Object> params) {
    presenter.logEvent(event, params);
  }
}
