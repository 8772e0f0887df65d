/*
 * Shows one hashtag's page and the posts that carry it, paged through an endless list. onCreate
 * stops early when the user is not authorized. Otherwise it finds the views, injects, sets a
 * provisional title, wires the adapter and listeners, and then attaches the presenter with the tag
 * and asks for the hashtag and the first page. Results come back through the HashtagContract.View
 * callbacks, which update the adapter and turn off the loading and refresh spinners. Post menu
 * actions are passed on to the presenter or open other screens.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostsAdapter;
import com.pelbetra.base.contracts.HashtagContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;
import java.util.Map;

/**
 * A hashtag's page: its name and description over the posts that carry it. The tag comes in
 * "TAG", without its "#"; "AS_TAG" shows it with one until the hashtag has loaded.
 */
public class HashtagActivity extends PostInteractionActivity<HashtagContract.Presenter>
        implements HashtagContract.View, PostMenuExtension.OnMenuClickListener,
        EndlessRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String EXTRA_TAG = "TAG";
    public static final String EXTRA_AS_TAG = "AS_TAG";

    protected TextView title;
    protected TextView description;
    protected SwipeRefreshLayout swipeRefresh;
    protected ZeroStateLayout zeroStateLayout;
    protected PostsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On this path setContentView and injection are skipped, so the views and the presenter
        // stay null. LanteniaActivity.onCreate has already started onboarding and finished.
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_hashtag);
        title = findViewById(R.id.activity_hashtag_title);
        description = findViewById(R.id.activity_hashtag_description);
        swipeRefresh = findViewById(R.id.activity_hashtag_swipe_refresh);
        zeroStateLayout = findViewById(R.id.activity_hashtag_zero_state_layout);
        // Injection sits after the view lookups and before the first use of the presenter just
        // below.
        getViewComponent().inject(this);

        String tag = getIntent().getStringExtra(EXTRA_TAG);
        // Example: TAG "cats" with AS_TAG true shows "#cats"; without the flag it shows "cats".
        // onHashtagLoaded later replaces this with the hashtag's display tag.
        title.setText(getIntent().getBooleanExtra(EXTRA_AS_TAG, false) ? "#" + tag : tag);
        title.setTextColor(presenter.getCachedCommunity().getAccentColor());

        adapter = new PostsAdapter(this, presenter.getCachedCommunity(), this);
        zeroStateLayout.setEmptyMessage(getString(R.string.activity_hashtag_no_posts));
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);

        presenter.onViewAttached(this, tag);
        presenter.getHashtag();
        // The first page is requested directly, not through onLoadMore, so the loading-more
        // indicator is not turned on for it.
        presenter.loadMorePosts();
    }

    // HashtagContract.View

    @Override
    public void onPostsLoaded(List<Post> posts) {
        // Appends to what is already listed; only onReloadComplete empties the adapter.
        adapter.addAll(posts);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        // Re-evaluated after each change to the list, so the empty message follows the current
        // post count.
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onHashtagLoaded(Hashtag hashtag) {
        title.setText(hashtag.getDisplayTag());
        description.setText(hashtag.tagDescription);
    }

    @Override
    public void onHashtagError(String errorMessage) {
        showToast(getString(R.string.activity_hashtag_error, errorMessage));
    }

    @Override
    public void onPostLiked(Post post) {
        adapter.update(post);
    }

    @Override
    public void onPostDeleted(Post post) {
        adapter.remove(post);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onPostFlagged(Post post) {
        adapter.update(post);
    }

    @Override
    public void onReloadComplete() {
        // The old posts are cleared when the reload completes, not when it starts, so they stay
        // visible while the refresh spinner runs.
        adapter.clear();
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Both spinners stop on any error, so a failed page or refresh can be tried again.
        super.onError(throwable);
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // Marks the list as loading before asking for the next page; onPostsLoaded,
        // onReloadComplete or onError turns the mark off.
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        presenter.loadMorePosts();
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        presenter.reload();
    }

    // Post interactions

    @Override
    public void onLiked(Post post, View cell) {
        // The like animation plays right away, without waiting for onPostLiked from the presenter.
        PostUtils.like(cell);
        presenter.like(post);
        // Only a LikeIconView cell flips its own icon; other cells change only when onPostLiked
        // updates the adapter.
        if (cell instanceof LikeIconView) {
            ((LikeIconView) cell).toggleLike();
        }
    }

    @Override
    public void onMenuClicked(Post post) {
        PostMenuExtension.showPostMenu(this, post, presenter.getCachedUser(), presenter.getCachedCommunity(), this)
                .show();
    }

    @Override
    public void onDeletePost(Post post) {
        presenter.delete(post);
    }

    @Override
    public void onEditPost(Post post) {
        startActivity(IntentFactory.editPost(this, post));
    }

    @Override
    public void onSharePost(Post post) {
        // Sharing reuses the base class's onShareClicked, the same path as the share button.
        onShareClicked(post);
    }

    @Override
    public void onFlagPost(Post post) {
        presenter.flag(post);
    }

    @Override
    public void onReconnectLive(Post post) {
        startActivity(IntentFactory.streaming(this, post.getId()));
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
