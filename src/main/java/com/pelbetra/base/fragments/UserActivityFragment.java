/*
 * Shows a user's activity as a paged, pull-to-refresh list of grouped posts and routes post
 * actions either to the presenter or to screens built by IntentFactory. onCreateView wires the
 * adapter and listeners, attaches the presenter with the user id and requests the first page.
 * Paging goes from onLoadMore, which raises the loading footer, to the presenter, then to
 * displayActivity, which appends and lowers it; onRefresh shows the spinner and calls reload, and
 * onReloadComplete empties the adapter and stops both indicators. onError also stops both so
 * neither stays on after a failed request.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.UserActivityAdapter;
import com.pelbetra.base.contracts.UserActivityContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;
import java.util.Map;

public class UserActivityFragment 
		extends InjectedInteractionFragment<UserActivityContract.Presenter>
		implements UserActivityContract.View,
		PostCardView.OnInteractionListener,
		EndlessRecyclerView.OnLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener,
		PostMenuExtension.OnMenuClickListener{
	
	private static final String TAG = "UserActivityFragment";
	private static final String EXTRA_USER_ID = "UserActivityFragment.extra_user_id";
	private static final String EXTRA_IS_CURRENT_USER = "UserActivityFragment.extra_is_current_user";

	private UserActivityAdapter adapter;
	private boolean isCurrentUser;

	@BindView(R.id.fragment_user_activity_zero_state_layout) protected ZeroStateLayout zeroStateLayout;
	@BindView(R.id.fragment_user_activity_swipe_refresh) protected SwipeRefreshLayout swipeRefresh;
	
	public static UserActivityFragment newInstance(String userId, boolean isTheCurrentUser) {
		UserActivityFragment f = new UserActivityFragment();
		Bundle extras = new Bundle();
		extras.putString(EXTRA_USER_ID, userId);
		extras.putBoolean(EXTRA_IS_CURRENT_USER, isTheCurrentUser);
		f.setArguments(extras);
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_activity, container, false);
		ButterKnife.bind(this, view);
		getViewComponent().inject(this);
		isCurrentUser = getArguments().getBoolean(EXTRA_IS_CURRENT_USER);
		// The adapter gets the cached community and this fragment as its post interaction
		// listener.
		adapter = new UserActivityAdapter(getActivity(), presenter.getCachedCommunity(), this);
		zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
		zeroStateLayout.getRecyclerView().setAdapter(adapter);
		swipeRefresh.setOnRefreshListener(this);
		// Attaching comes before the first loadMoreActivity so the presenter already holds the
		// view and user id when asked for the first page.
		presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
		presenter.loadMoreActivity();
		return view;
	}

	@Override
	public void displayActivity(List<UserActivityGroup> userActivities) {
		// Rows are appended to what the adapter holds; the empty state is evaluated only after
		// they are added.
		adapter.addAll(userActivities);
		zeroStateLayout.getRecyclerView().setLoadingMore(false);
		zeroStateLayout.drawEmptyIfApplicable();
	}

	@Override
	public void onReloadComplete() {
		// All rows are dropped here; the list stays empty until displayActivity appends again.
		adapter.clear();
		swipeRefresh.setRefreshing(false);
		zeroStateLayout.getRecyclerView().setLoadingMore(false);
	}

	@Override
	public void onError(@NonNull Throwable error) {
		super.onError(error);
		swipeRefresh.setRefreshing(false);
		zeroStateLayout.getRecyclerView().setLoadingMore(false);
	}

	@Override
	public void onLoadMore() {
		zeroStateLayout.getRecyclerView().setLoadingMore(true);
		presenter.loadMoreActivity();
	}

	@Override
	public void onRefresh() {
		swipeRefresh.setRefreshing(true);
		presenter.reload();
	}

	@Override
	public void onLiked(Post post, View sender) {
		// PostUtils.like acts on the sender view and the like goes to the presenter; the icon is
		// toggled only when the sender is a LikeIconView.
		PostUtils.like(sender);
		presenter.likePost(post);

		if (sender instanceof LikeIconView) {
			((LikeIconView) sender).toggleLike();
		}
	}

	@Override
	public void onPostDeleted(Post post) { }

	@Override
	public void onPostFlagged(Post post) { }

	@Override
	public void onMenuClicked(Post post) {
		// The menu is built with the cached user and community, reports choices back to this
		// fragment, and is shown immediately.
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
		// Sharing from the menu reuses the inherited onShareClicked.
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
	public void logEvent(String category, Map<String, Object> metadata) {
		presenter.logEvent(category, metadata);
	}
}
