/*
 * Loads one discover section page by page through the presenter and shows the results in a
 * two-column staggered grid. onCreateView injects, attaches the presenter and builds the recycler
 * before the first request, so the adapter exists when data arrives. Every request hands the
 * presenter the same ids map. A first load or refresh clears it and replaces the list, while a
 * load-more keeps it and appends. Results and errors both stop the spinners and let the zero-state
 * layout decide whether to draw an empty or error state.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverCardAdapter;
import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.contracts.DiscoverContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.EndlessStaggeredGridLayoutManager;
import com.pelbetra.base.views.SpacesItemDecoration;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * One discover section: its posts, users and hashtags as half-width cards in a two-column grid,
 * with pull-to-refresh and more at the end of the list.
 */
public class DiscoverContentFragment extends InjectedInteractionFragment<DiscoverContract.Presenter> implements
    DiscoverContract.View, DiscoverCardAdapter.FollowListener, SwipeRefreshLayout.OnRefreshListener,
    EndlessRecyclerView.OnLoadMoreListener {

  /**
   * Argument key under which newInstance stores the section's string form; onCreateView turns it
   * back with Section.fromString.
   */
  private static final String EXTRA_SECTION = "DiscoverContentFragment.extra_section";

  protected SwipeRefreshLayout swipeRefresh;
  protected ZeroStateLayout zeroStateLayout;
  protected DiscoverCardAdapter adapter;

  private DiscoverFragmentAdapter.Section section;
  /**
   * The last post, user and hashtag ids shown; the presenter moves them on with each page.
   */
  private final Map<String, String> ids = new HashMap<>();

  public static DiscoverContentFragment newInstance(DiscoverFragmentAdapter.Section section) {
    DiscoverContentFragment fragment = new DiscoverContentFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_SECTION, section.toString());
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_discover_content, container, false);
    swipeRefresh = view.findViewById(R.id.fragment_discover_content_swipe_refresh);
    zeroStateLayout = view.findViewById(R.id.fragment_discover_content_zero_state_layout);
    // Injection must come before onViewAttached and setupRecycler, since both use the injected
    // presenter.
    getViewComponent().inject(this);

    section = DiscoverFragmentAdapter.Section.fromString(getArguments().getString(EXTRA_SECTION));
    presenter.onViewAttached(this);
    setupRecycler();

    // A recreated view starts again from the first page, because the fragment and its map can
    // outlive an earlier view.
    ids.clear();
    presenter.getContent(section, ids, false);
    return view;
  }

  @Override
  public void displayData(DiscoverPresenter.DiscoverData data, boolean appendData) {
    // A fresh load (appendData false) replaces the list, and a page from onLoadMore is added after
    // it. Posts, then users, then hashtags are appended in that order.
    if (!appendData) adapter.clear();
    adapter.addAll(data.posts);
    adapter.addAll(data.users);
    adapter.addAll(data.tags);
    swipeRefresh.setRefreshing(false);
    // Both loading indicators are reset, whichever kind of request this answers.
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void displayError(@NonNull Throwable throwable) {
    // The base onError shows a toast; the spinners are then stopped the same way as on success.
    onError(throwable);
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawErrorIfApplicable();
  }

  @Override
  public void updateUser(User user) {
    adapter.findAndUpdateUser(user);
  }

  @Override
  public void onFollowClicked(View view, User user) {
    presenter.followUser(user);
  }

  @Override
  public void onRefresh() {
    // Without the cursors the section starts again from its first page.
    ids.clear();
    swipeRefresh.setRefreshing(true);
    presenter.getContent(section, ids, false);
  }

  @Override
  public void onLoadMore() {
    // Unlike onRefresh, the ids map is kept, so the request continues after the last items shown.
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.getContent(section, ids, true);
  }

  @Override
  public void logEvent(String event, Map<String, Object> params) {
    presenter.logEvent(event, params);
  }

  private void setupRecycler() {
    swipeRefresh.setOnRefreshListener(this);

    // Cards are built with the community and user cached in the presenter, so the presenter must
    // already be attached.
    adapter = new DiscoverCardAdapter(getContext(), presenter.getCachedCommunity(), presenter.getCachedUser(), this, this);
    zeroStateLayout.getRecyclerView().setLayoutManager(new EndlessStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    zeroStateLayout.getRecyclerView().addItemDecoration(
        new SpacesItemDecoration((int) getResources().getDimension(R.dimen.cardview_half_item_spaces)));
    // Item animations are turned off, so replacing or appending cards does not animate.
    zeroStateLayout.getRecyclerView().setItemAnimator(null);
  }
}
