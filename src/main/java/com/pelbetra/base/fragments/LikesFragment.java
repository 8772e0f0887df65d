/*
 * Lists the likes on one post, whose id comes from the argument bundle, in an endless list inside
 * a zero-state layout with pull-to-refresh. The presenter is attached with that post id and asked
 * for the first page. Each batch it returns through displayLikes is appended, the spinners stop
 * and the empty state is redrawn if it applies. Refresh clears the list and reloads from the
 * start, reaching the end requests more after the adapter's getMinId value, and tapping a user
 * opens their profile.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.LikesAdapter;
import com.pelbetra.base.contracts.LikesContract;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

public class LikesFragment extends InjectedFragment<LikesContract.Presenter> implements LikesContract.View, LikesAdapter.Listener, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.OnLoadMoreListener {

  private static final String EXTRA_POST_ID = "LikesFragment.post_id";
  private static final String TAG = "LikesFragment";

  @BindView(R.id.swipe_refresh)                     protected SwipeRefreshLayout  swipeRefresh;
  @BindView(R.id.fragment_likes_zero_state_layout)  protected ZeroStateLayout     zeroStateLayout;

  protected LikesAdapter adapter;

  public static LikesFragment newInstance(String postId) {
    LikesFragment fragment  = new LikesFragment();
    Bundle bundle           = new Bundle();

    bundle.putString(EXTRA_POST_ID, postId);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_likes, container, false);

    // Injection has to come before the adapter is built, because the adapter takes the presenter's
    // cached community.
    getViewComponent().inject(this);
    ButterKnife.bind(this, view);
    adapter = new LikesAdapter(getContext(), presenter.getCachedCommunity());

    adapter.setListener(this);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    swipeRefresh.setOnRefreshListener(this);
    presenter.onViewAttached(this, getArguments().getString(EXTRA_POST_ID));
    // A null cursor asks for the first page; onLoadMore later passes adapter.getMinId(), so each
    // further request continues from the lowest id already held.
    presenter.listLikes(null);

    return view;
  }

  @Override
  public void displayLikes(List<Like> likes) {
    swipeRefresh.setRefreshing(false);
    adapter.addAll(likes);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void user(User user) {
    startActivity(IntentFactory.user(getContext(), user.id));
  }

  @Override
  public void onRefresh() {
    // displayLikes only appends, so clearing first keeps the reloaded rows from showing up twice.
    adapter.clear();
    swipeRefresh.setRefreshing(true);
    presenter.listLikes(null);
  }

   @Override
  public void onLoadMore() {
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.listLikes(adapter.getMinId());
  }

}
