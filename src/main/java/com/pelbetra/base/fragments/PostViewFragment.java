/*
 * Shows one post with its comments and lets the viewer act on them. onCreateView binds the views,
 * injects, builds the adapter and list, and only then hands the post id to the presenter and asks
 * it to load. The presenter answers through the PostViewContract.View callbacks, which fill the
 * adapter, the floating header and the bottom bar. User actions from the list, the comment bar and
 * the video view go back to the presenter, whose results come in as reloads, toasts or finishing
 * the activity. The post field is the shared "loaded" marker that gates the one-time bottom bar
 * setup and updatePost.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostViewAdapter;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.EndlessLinearLayoutManager;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.FloatingUserPostHeader;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostVideoView;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * One post with its comments below it, pull-to-refresh, more comments at the end of the list and
 * the comment bar; in a group the viewer may not post to, the group is shown instead of the bar.
 */
public class PostViewFragment extends InjectedChildrenViewFragment<PostViewContract.Presenter> implements
        PostViewContract.View, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.OnLoadMoreListener,
        PostVideoView.OnInteractionListener {

    /**
     * Argument keys written by newInstance and read back in onCreateView; a missing boolean reads
     * as false.
     */
    private static final String EXTRA_POST_ID = "PostViewFragment.extra_post_id";
    private static final String EXTRA_SHOW_KEYBOARD = "PostViewFragment.extra_show_keyboard";
    private static final String EXTRA_SHOW_FOLLOW = "PostViewFragment.extra_show_follow";

    @BindView(R.id.fragment_post_view_swipe_refresh) protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fragment_post_view_recycler) protected EndlessRecyclerView recyclerView;
    @BindView(R.id.fragment_post_view_floating_header) protected FloatingUserPostHeader userHeader;
    @BindView(R.id.fragment_post_view_bottom_layout) protected FrameLayout bottomLayout;
    @BindView(R.id.fragment_post_view_comment_bar) protected CommentBarView commentBar;
    @BindView(R.id.fragment_post_view_group_restriction) protected RelativeLayout groupRestriction;
    @BindView(R.id.fragment_post_view_group_restriction_detail) protected TextView groupDetail;
    @BindView(R.id.fragment_post_view_group_restriction_group) protected TextView groupName;

    /**
     * Built in setupRecycler during onCreateView; onPause and onDestroyView use it, so they rely
     * on the view having been created.
     */
    protected PostViewAdapter adapter;

    /**
     * Null until the first onPostLoaded, and the post onPostDeleted and onContentClicked compare
     * against to tell the post from its comments.
     */
    private Post post;
    /**
     * Only applied in setupBottomBar, once, and only when the post is actionable.
     */
    private boolean showKeyboard;

    /**
     * The values travel in the fragment arguments so they are there again when the system
     * recreates the fragment.
     */
    public static PostViewFragment newInstance(String postId, boolean showKeyboard, boolean showFollow) {
        PostViewFragment f = new PostViewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_POST_ID, postId);
        args.putBoolean(EXTRA_SHOW_KEYBOARD, showKeyboard);
        args.putBoolean(EXTRA_SHOW_FOLLOW, showFollow);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_post_view, container, false);
        ButterKnife.bind(this, v);
        // Injection must follow binding and come before any use of presenter, which the injector
        // sets.
        getViewComponent().inject(this);

        showKeyboard = getArguments().getBoolean(EXTRA_SHOW_KEYBOARD, false);
        // The adapter has to exist before the presenter is called, since its callbacks write into
        // the adapter.
        setupRecycler(getArguments().getBoolean(EXTRA_SHOW_FOLLOW, false));

        // The presenter needs the view and post id before loadPost, which fetches that post.
        presenter.onViewAttached(this, getArguments().getString(EXTRA_POST_ID));
        presenter.loadPost();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses a playing header video so it does not keep playing while the screen is not shown;
        // a post with no video has no header player.
        MediaControllable video = adapter.getVideoHeader();
        if (video != null) video.setPlaying(false);
    }

    @Override
    public void onDestroyView() {
        // Frees the player while the views are still in place, before the base class tears the
        // view down.
        MediaControllable video = adapter.getVideoHeader();
        if (video != null) video.release();
        super.onDestroyView();
    }

    // region PostViewContract.View

    @Override
    public void onPostLoaded(Post post) {
        // The bottom bar is set up with the first load only; reloads just redraw the header.
        boolean firstLoad = this.post == null;
        this.post = post;
        adapter.updateHeader(post);
        userHeader.setUp(post);
        if (firstLoad) setupBottomBar(post);
    }

    @Override
    public void onCommentsLoaded(List<Post> posts) {
        adapter.addAll(posts);
        // Only the header is in the list when the post has no comments.
        adapter.drawEmptyState(adapter.getItemCount() <= 1);
        // Ends the loading-more state that onLoadMore set.
        recyclerView.setLoadingMore(false);
    }

    @Override
    public void onReloadComplete() {
        // Clears the old comments once the reload finishes; the fresh ones come through
        // onCommentsLoaded.
        adapter.clear();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGroupLoaded(final Group group) {
        // The restriction panel replaces the comment bar; tapping it opens the permissions screen
        // for this group's id.
        commentBar.setVisibility(View.GONE);
        groupRestriction.setVisibility(View.VISIBLE);
        groupName.setText(group.getName());
        groupRestriction.setOnClickListener(v -> startActivity(IntentFactory.groupPermissions(getActivity(), group.id)));
    }

    @Override
    public void onPostFlagged(Post post) {
        showToast(getString(R.string.fragment_post_view_flagged));
    }

    @Override
    public void onPostDeleted(Post post) {
        // Deleting the post itself leaves nothing to show; a deleted comment goes with a reload.
        if (post.equals(this.post)) {
            // Finishes the whole activity.
            getActivity().finish();
        } else {
            reload();
        }
    }

    @Override
    public void onErrorFinish(@NonNull Throwable throwable) {
        onError(throwable);
        // The error is shown first; finishing is skipped when the activity is already gone.
        if (AndroidUtils.isContextAlive(getActivity())) getActivity().finish();
    }

    @Override
    public void onPostCreatedError(@NonNull Throwable throwable) {
        onError(throwable);
        // The bar is reset on failure as well as on success, so it never stays in its posting
        // state.
        commentBar.afterPost();
    }

    @Override
    public void onPostCreated(Post post) {
        // Reload so the new comment appears: onReloadComplete clears the list and onCommentsLoaded
        // refills it.
        commentBar.afterPost();
        reload();
    }

    /**
     * Changes that come before the post itself has loaded have nothing to update yet.
     */
    @Override
    public void updatePost(Post post) {
        if (this.post != null) adapter.update(post);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
        // Clears both spinners, since the failed call may have been a pull-to-refresh or a
        // next-page load.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setLoadingMore(false);
    }

    // endregion

    // region Setup

    private void setupRecycler(boolean showFollow) {
        // This fragment is passed as both listener arguments, so post and video interactions
        // arrive in the methods below.
        adapter = new PostViewAdapter(getActivity(), getCurrentCommunity(), showFollow, this, this);
        recyclerView.setLayoutManager(new EndlessLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The floating header follows the list's header row; tapping it scrolls the list back to
        // the top.
        userHeader.attachToRecyclerHeaderView(recyclerView);
        userHeader.setAction(v -> recyclerView.smoothToTop());
    }

    /**
     * Either shows the comment bar, focusing its input when the screen opened with showKeyboard,
     * or asks for the post's first group; that path needs at least one group id.
     */
    private void setupBottomBar(Post post) {
        if (post.isActionable()) {
            commentBar.setVisibility(View.VISIBLE);
            groupRestriction.setVisibility(View.GONE);
            setupCommentBar();
            if (showKeyboard) {
                View input = commentBar.findViewById(R.id.view_comment_bar_txt_input);
                input.requestFocus();
                AndroidUtils.showKeyboard(input);
            }
        } else {
            // The viewer may not post here: the group it belongs to is shown instead.
            presenter.loadGroup(post.getGroupIds().get(0));
        }
    }

    /**
     * One path for pull-to-refresh, a created comment and a deleted comment.
     */
    private void reload() {
        presenter.reload();
    }

    // endregion

    @Override
    protected CommentBarView getCommentBar() {
        return commentBar;
    }

    @Override
    public Community getCurrentCommunity() {
        // Served from the presenter's cache without a fetch.
        return presenter.getCachedCommunity();
    }

    @Override
    public User getCurrentUser() {
        return presenter.getCachedUser();
    }

    // region Interactions

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onLoadMore() {
        // Marks the list as loading before the request; onCommentsLoaded or onError clears it.
        recyclerView.setLoadingMore(true);
        presenter.loadComments();
    }

    @Override
    public void onSubmitPost(String replyToId, String body, String directUrl, File media) {
        presenter.createPost(replyToId, body, directUrl, media);
    }

    @Override
    public void onLiked(Post post, View button) {
        presenter.likePost(post);
        // The presenter is told first, then the base class runs its own like handling with the
        // button.
        super.onLiked(post, button);
    }

    @Override
    public void onFollowClicked(User user) {
        presenter.changeFollow(user);
    }

    /**
     * The post itself is already shown; a comment opens its own screen, which knows it came from
     * here.
     */
    @Override
    public void onContentClicked(Post post, View view) {
        // Tapping the post itself does nothing; the last argument tells the comments screen it was
        // opened from here.
        if (!post.equals(this.post)) {
            startActivity(IntentFactory.comments(getActivity(), post.id, false, true));
        }
    }

    /**
     * The full-screen player carries on from where this one stands, which then pauses.
     */
    @Override
    public void onFullscreenVideoClicked(PostVideoView postVideoView, Post post) {
        // Hands over whether the video is playing and its position, then pauses this player so
        // only one plays.
        startActivity(IntentFactory.fullscreenMedia(getActivity(), post, postVideoView.isPlaying(), postVideoView.getPosition()));
        postVideoView.setPlaying(false);
    }

    @Override
    public void onDeletePost(Post post) {
        presenter.deletePost(post);
    }

    @Override
    public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    @Override
    public void onSharePost(Post post) {
        // The base class handles sharing.
        onShareClicked(post);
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
    public void onChangePostSubscription(Post post, boolean subscribe) {
        presenter.changePostSubscription(post, subscribe);
    }

    @Override
    public void logEvent(String name, Map<String, Object> properties) {
        presenter.logEvent(name, properties);
    }

    // endregion
}
