/*
 * Shows a community's post feed as a pull-to-refresh, endlessly paged list with an optional
 * banner, and hands every user action on a post, banner or toolbar to the injected presenter.
 * onCreateView binds the views, injects the presenter, attaches this fragment as its view, builds
 * the toolbar and list, then asks for the first page of posts and the banner. The presenter
 * answers through displayPosts, displayError, displayBanner, addOrUpdatePost and onReloadComplete,
 * which all write into one shared adapter. Two loading indicators, the refresh spinner and the
 * list's loading-more flag, are switched on by user actions and switched off again by those result
 * callbacks.
 */
package com.pelbetra.base.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostBannerAdapter;
import com.pelbetra.base.adapters.delegates.FeedBannerDelegate;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.contracts.FeedContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.listeners.DrawerListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.BadgeImageView;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;
import java.util.Map;

/**
 * One object fills the presenter's view contract and every listener role (refresh, paging, post
 * card, banner and post menu), so the adapter and the menu can call straight back into it. The
 * presenter field is inherited and set by injection.
 */
public class FeedFragment extends InjectedInteractionFragment<FeedContract.Presenter>
        implements FeedContract.View, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.OnLoadMoreListener, PostCardView.OnInteractionListener, FeedBannerDelegate.BannerInteractionsListener, PostMenuExtension.OnMenuClickListener {

    @BindView(R.id.fragment_feed_zero_state_layout) protected ZeroStateLayout zeroStateLayout;
    @BindView(R.id.fragment_feed_swipe_refresh) protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_feed_toolbar) protected Toolbar toolbar;
    @BindView(R.id.fragment_feed_toolbar_logo) protected ImageView toolbarImage;
    @BindView(R.id.fragment_feed_toolbar_btn_left) protected ImageView leftNav;
    @BindView(R.id.fragment_feed_toolbar_btn_right) protected BadgeImageView rightNav;

    /**
     * Built in setupRecycler during onCreateView. Every display callback writes into it, so the
     * presenter must only call back after the view exists.
     */
    protected PostBannerAdapter adapter;
    /**
     * Stays null unless the hosting activity implements DrawerListener. In that case both toolbar
     * buttons do nothing when tapped.
     */
    protected DrawerListener drawerListener;

    // empty constructor
    public FeedFragment() {
        // required
    }

    // === LIFECYCLE

    public static FeedFragment newInstance() {
        // No arguments are set, so everything the fragment shows comes from the presenter.
        FeedFragment fragment = new FeedFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // Views are bound before injection, and injection must finish before the presenter is used
        // on the next lines.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);

        // MVP attach view
        presenter.onViewAttached(this);

        // grab drawer listener (if applicable)
        if (getActivity() instanceof DrawerListener) {
            // The cast is safe to make only because of the instanceof check above; any other host
            // leaves the listener null.
            drawerListener = (DrawerListener) getActivity();
        }

        // ui
        setupSwipeRefresh();
        setupRecycler();
        // The first draw uses the cached community, and onCommunityLoaded redraws it once fresh
        // data arrives. The cached community is dereferenced here and in setupRecycler, so it must
        // not be null.
        setupToolbar(presenter.getCachedCommunity());

        // get data
        presenter.loadMorePosts();
        // Posts are requested before the banner; each arrives through its own callback,
        // displayPosts or displayBanner.
        presenter.loadFeedBanner();

        return view;
    }

    // === EVENTS

    @Override
    public void onCommunityLoaded(Community community) {
        setupToolbar(community);
    }

    @Override
    public void onChatIndicatorUpdated(int messageCount) {
        // Draws the unread message count as a badge on the right toolbar button, the one that
        // opens the end drawer.
        rightNav.drawMessagesCount(messageCount);
    }

    // === ACTIONS

    @Override
    public void displayPosts(List<Post> posts) {
        // Appends rather than replaces, so paged results build up. A pull-to-refresh empties the
        // list first through onReloadComplete.
        adapter.addAll(posts);
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        // Runs after addAll so the empty state is judged on the adapter's updated contents, for
        // example an empty first page.
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void displayError(@NonNull Throwable error) {
        swipeRefresh.setRefreshing(false);
        // Both indicators are reset before the error is shown, so neither keeps spinning after a
        // failed load.
        zeroStateLayout.getRecyclerView().setLoadingMore(false);

        // delegate display to zso/show global
        if (!zeroStateLayout.drawErrorIfApplicable()) {
            // The inherited onError is used only when the zero-state layout reports it did not
            // draw the error itself.
            onError(error);
        }
    }

    /**
     * Updates the post if the adapter already holds it; otherwise inserts it. Example: sponsored
     * posts sit at 0 and 1 and the first organic post is at 2, so the new post goes to 2. A result
     * of -1 is mapped to index 0, placing the post at the start.
     */
    @Override
    public void addOrUpdatePost(Post post) {
        // attempt to update first
        if (!adapter.update(post)) {
            // add/place it before the first unsponsored post, or at the start
            int firstOrganic = adapter.findFirstUnsponsoredIndex();
            firstOrganic = (firstOrganic == -1) ? 0 : firstOrganic;

            adapter.add(firstOrganic, post);
        }
    }

    @Override
    public void displayBanner(FeedBanner banner) {
        // The adapter owns where the banner is shown; passing null, as onBannerDismissed does,
        // takes it away.
        adapter.setBanner(banner);
    }

    @Override
    public void onBannerDismissed() {
        adapter.setBanner(null);
    }

    @Override
    public void onReloadComplete() {
        // Empties the list and stops both indicators; whatever the reload fetched has to arrive
        // afterwards through displayPosts.
        adapter.clear();
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    // === DELEGATE

    @Override
    public void logEvent(String event, Map<String, Object> extras) {
        ((FeedContract.Presenter)presenter).logEvent(event, extras);
    }

    @Override
    public void onPostLiked(Post post) {

    }

    /**
     * The presenter records the like first, then the inherited handler runs its own response using
     * the tapped view.
     */
    @Override
    public void onLiked(Post post, View origin) {
        presenter.likePost(post);
        super.onLiked(post, origin);
    }

    @Override
    public void onPostFlagged(Post post) {

    }

    @Override
    public void onMenuClicked(Post post) {
        // The cached user and community go to the menu together with this fragment as its click
        // listener, so choices come back through onDeletePost, onEditPost, onSharePost and the
        // other menu callbacks below.
        PostMenuExtension.showPostMenu(
                getContext(),
                post,
                presenter.getCachedUser(),
                presenter.getCachedCommunity(),
                this)
                .show();
    }

    @Override
    public void onPostDeleted(Post post) {
        adapter.remove(post);
    }

    /**
     * Triggered by the list when scrolling nears its end. The loading-more flag set here is
     * cleared by displayPosts, displayError or onReloadComplete.
     */
    @Override
    public void onLoadMore() {
        // load more posts
        presenter.loadMorePosts();
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
    }

    public void scrollToTop() {
        // The null checks let this run before the view is created or after the bindings are
        // cleared, when it simply does nothing.
        if (zeroStateLayout != null && zeroStateLayout.getRecyclerView() != null) {
            zeroStateLayout.getRecyclerView().smoothToTop();
        }
    }

    // === INTERACTIONS

    @Override
    public void onRefresh() {
        // The spinner is set explicitly, so a programmatic call also shows it. The presenter's
        // reload then answers with onReloadComplete or displayError.
        swipeRefresh.setRefreshing(true);
        presenter.reload();
    }

    @Override public void onBannerClick(FeedBanner banner) {
        UrlUtils.openUrl(getContext(), banner.getUrl());
    }

    @Override public void onBannerDismiss(View view, final FeedBanner banner) {
        // Expects the dismiss view's direct parent to be a RelativeLayout; the cast throws for any
        // other parent.
        RelativeLayout bannerRoot = (RelativeLayout) view.getParent();

        // Fades the banner's container to fully transparent over 500 ms. The presenter is told
        // only after the fade finishes, and removing the banner from the list is left to the
        // presenter.
        bannerRoot.animate()
                .setDuration(500)
                .alpha(0.0f)
                .setListener(new BaseAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        presenter.dismissBanner(banner);
                    }
                });
    }

    @Override
    public void onDeletePost(Post post) {
        presenter.deletePost(post);
    }

    @Override
    public void onEditPost(Post post) {
        // Editing happens in a separate activity built by IntentFactory; this fragment does not
        // update the post itself.
        startActivity(IntentFactory.editPost(getContext(), post));
    }

    @Override
    public void onSharePost(Post post) {
        // Sharing from the menu reuses the inherited share handler that the post card's own share
        // action uses.
        onShareClicked(post);
    }

    @Override
    public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    @Override
    public void onReconnectLive(Post post) {
        // navigate to the live stream screen
        startActivity(IntentFactory.streaming(getContext(), post.getId()));
    }

    @Override
    public void onToggleFeaturePost(Post post) {
        presenter.toggleFeature(post);
    }

    @Override
    public void onChangePostSubscription(Post post, boolean subscribed) {
        presenter.changePostSubscription(post, subscribed);
    }

    // === HELPERS

    private void setupSwipeRefresh() {
        // The spinner starts off; it is turned on only by onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRefreshing(false);
    }

    private void setupRecycler() {
        Community community = presenter.getCachedCommunity();

        // This fragment is passed for both listener parameters, so post card and banner events
        // come back here.
        adapter = new PostBannerAdapter(getContext(), community, this, this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        // Paging calls onLoadMore. The next line turns off change animations so that updating a
        // post, as addOrUpdatePost does, redraws it without the default change animation.
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        ((SimpleItemAnimator)zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        // configure zero state layout
        zeroStateLayout.setEmptyMessage(
                getString(
                        R.string.fragment_feed_content_empty,
                        community.getTranslation("group", AndroidUtils.getLocale(getContext())),
                        community.getTranslation("member", AndroidUtils.getLocale(getContext()))
                )
        );
        zeroStateLayout.setShimmerConfigurations(1, 4, 16, 10, 300, 600);
        // The list starts in the initial-loading state with shimmer placeholders, until the first
        // displayPosts or displayError call moves it on.
        zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
    }

    private void setupToolbar(Community community) {
        // load in image (if applicable)
        MediaAsset asset = community.getAsset("navigation_bar_image");
        // A missing asset becomes an empty string, so one isEmpty check covers both a missing
        // asset and an empty URL and falls back to the launcher icon.
        String url = (asset == null) ? "" : asset.getStandardResolution();

        if (TextUtils.isEmpty(url)) {
            toolbarImage.setImageResource(R.mipmap.ic_launcher);
        } else {
            // Glide.with(this) ties the image request to this fragment's lifecycle.
            Glide.with(this).load(url).into(toolbarImage);
        }

        leftNav.setImageResource(R.drawable.ic_burger_staggered);
        // Opens the start-side drawer; it only works when the host is a DrawerListener.
        leftNav.setOnClickListener(__ -> {
            if (drawerListener != null) {
                drawerListener.drawerVisibility(true, Gravity.START);
            }
        });

        rightNav.setImage(R.drawable.ic_dm_clear);
        // Opens the end-side drawer, the same button that carries the message count badge.
        rightNav.setOnClickListener(__ -> {
            if (drawerListener != null) {
                drawerListener.drawerVisibility(true, Gravity.END);
            }
        });
    }
}
