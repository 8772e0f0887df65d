/*
 * Shows one comment with its replies, acting as the view half of a presenter contract.
 * onCreateView binds the views, injects dependencies, gives the comment id to the presenter and
 * starts loading. The presenter then calls back through onCommentLoaded, onCommentParentLoaded,
 * onRepliesLoaded, onGroupLoaded and the other callbacks. The adapter is built on the first loaded
 * comment and kept across reloads: a reload empties it and sets freshLoad, so that the next batch
 * of replies scrolls back to position zero. Whether the comment is actionable decides two things:
 * the bottom shows either the comment bar or a group banner, and the adapter gets this fragment or
 * a permissions listener. List interactions are forwarded to presenter methods.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.CommentReplyAdapter;
import com.pelbetra.base.adapters.delegates.LoadMoreDelegate;
import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.listeners.PostPermissionsInteractionListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.FloatingUserPostHeader;
import com.pelbetra.base.views.PostCardView;

import java.io.File;
import java.util.List;
import java.util.Map;

public class CommentViewFragment extends InjectedChildrenViewFragment<CommentViewContract.Presenter> implements
        CommentViewContract.View, SwipeRefreshLayout.OnRefreshListener, LoadMoreDelegate.OnLoadMoreListener {

    private static final String TAG = "CommentViewFragment";

    /**
     * Argument keys are prefixed with the class name so they stay distinct inside the shared
     * arguments Bundle.
     */
    private static final String EXTRA_COMMENT_ID = "CommentViewFragment.extra_comment_id";
    private static final String EXTRA_SPV_PARENT = "CommentViewFragment.extra_spv_parent";

    @BindView(R.id.fragment_comment_view_floating_header)
    protected FloatingUserPostHeader userHeader;

    @BindView(R.id.progress)
    protected ProgressBar progressBar;

    @BindView(R.id.fragment_comment_view_swipe_refresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fragment_comment_view_recycler)
    protected RecyclerView recyclerView;

    /**
     * Stays null until the first onCommentLoaded; setupRecycler builds it only while null, so
     * later loads reuse the same instance.
     */
    protected CommentReplyAdapter adapter;

    @BindView(R.id.fragment_comment_view_comment_bar)
    protected CommentBarView commentBar;

    @BindView(R.id.fragment_comment_view_group_name)
    protected TextView groupName;

    /**
     * spvParent decides whether tapping the header also reopens the parent post; freshLoad marks
     * that the next replies batch should reset the scroll position.
     */
    private boolean spvParent, freshLoad;
    private String commentId;

    public static CommentViewFragment newInstance(String commentId, boolean spvParent) {
        CommentViewFragment f = new CommentViewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_COMMENT_ID, commentId);
        args.putBoolean(EXTRA_SPV_PARENT, spvParent);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_comment_view, container, false);
        // Views are bound and dependencies injected before any presenter call, because presenter
        // callbacks touch both the bound views and the presenter.
        ButterKnife.bind(this, v);
        getViewComponent().inject(this);

        spvParent = getArguments().getBoolean(EXTRA_SPV_PARENT, false);

        commentId = getArguments().getString(EXTRA_COMMENT_ID);
        freshLoad = true;
        // The view and comment id are attached before loadCommentAndReplies, so the load knows
        // which comment to fetch.
        presenter.onViewAttached(this, commentId);
        presenter.loadCommentAndReplies();
        // Progress stays visible and the list hidden until onCommentLoaded or onError switches
        // them back.
        setLoading(true);
        return v;
    }

    @Override
    public void onCommentLoaded(Post comment) {
        // setupRecycler must run before adapter.setComment below; on the first load the adapter
        // does not exist until then.
        setupBottomBar(comment);
        setupRecycler(comment);
        setLoading(false);
        adapter.setComment(comment);
    }

    @Override
    public void onCommentParentLoaded(final Post comment) {
        userHeader.setUp(comment);
        // The header finishes the current activity; when this screen was not opened from a parent
        // post, it also starts the posts screen for the parent comment.
        userHeader.setAction(v -> {
            if (AndroidUtils.isContextAlive(getActivity())) {
                getActivity().finish();
                if (!spvParent) {
                    getActivity().startActivity(IntentFactory.posts(getContext(), comment, false));
                }
            }
        });
    }

    @Override
    public void onRepliesLoaded(List<Post> replies, boolean reverse) {
        adapter.addAll(replies, reverse);
        // Only the first batch after a load or reload scrolls; batches from onLoadMore keep the
        // user's position.
        if (freshLoad) {
            freshLoad = false;
            // With the reversed layout set in setupRecycler, position 0 is drawn at the bottom
            // edge of the list.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void updatePost(Post post) {
        adapter.update(post);
    }

    @Override
    public void onReloadComplete() {
        // Emptying the adapter here, together with freshLoad set in reload, makes the next replies
        // arrive into an empty list that scrolls to position 0.
        adapter.clear();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGroupLoaded(final Group group) {
        // Banner color comes from the cached community's accent, and the text color is picked by
        // ColorUtils for contrast against it.
        groupName.setBackgroundColor(getCurrentCommunity().getAccentColor());
        groupName.setTextColor(ColorUtils.getTextColorForBackground(getCurrentCommunity().getAccentColor()));
        groupName.setText(group.getName());
        // The group banner takes the place of the comment bar for comments that cannot be acted
        // on.
        commentBar.setVisibility(View.GONE);
        groupName.setVisibility(View.VISIBLE);
        groupName.setOnClickListener(v -> startActivity(IntentFactory.groupPermissions(getActivity(), group.id)));
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        setLoading(false);
    }

    @Override
    public void onPostCreated() {
        commentBar.afterPost();

        reload();
    }

    @Override
    public void onPostDeleted(Post post) {
        reload();
    }

    private void setupBottomBar(Post comment) {
        // Non-actionable comments load their first group, so getGroupIds must hold at least one id
        // or get(0) throws.
        if (comment.isActionable()) {
            commentBar.setVisibility(View.VISIBLE);
            groupName.setVisibility(View.GONE);
            setupCommentBar();
        } else {
            presenter.loadGroup(comment.getGroupIds().get(0));
        }
    }

    private void setupRecycler(Post comment) {
        if (adapter == null) {
            swipeRefreshLayout.setOnRefreshListener(this);

            // Actionable comments route card interactions to this fragment; others go to a
            // permissions listener bound to the first group id.
            PostCardView.OnInteractionListener listener = comment.isActionable() ? this : new PostPermissionsInteractionListener(getActivity(), comment.getGroupIds().get(0));

            adapter = new CommentReplyAdapter(getActivity(), getCurrentCommunity(), listener, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // Reverse layout plus stack-from-end puts item 0 at the bottom and fills the list
            // upward from there.
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

    }

    private void reload() {
        // freshLoad is set before asking the presenter, so the first replies batch after the
        // reload scrolls back.
        freshLoad = true;
        presenter.reload();
    }

    @Override
    protected CommentBarView getCommentBar() {
        return commentBar;
    }

    @Override
    public Community getCurrentCommunity() {
        return presenter.getCachedCommunity();
    }

    @Override
    public User getCurrentUser() {
        return presenter.getCachedUser();
    }

    private void setLoading(boolean loading) {
        // Progress bar and list are always shown in opposite states.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChangePostSubscription(Post post, boolean follow) {

    }

    @Override
    public void onLiked(Post post, View button) {
        // The presenter records the like before the inherited handler reacts to the button.
        presenter.likePost(post);
        super.onLiked(post, button);
    }

    @Override
    public void onSubmitPost(String title, String body, String selectedCategory, File attachment) {
        presenter.createPost(title, body, selectedCategory, attachment);
    }

    @Override
    public void onDeletePost(Post post) {
        presenter.deletePost(post);
    }

    @Override
    public void onContentClicked(Post post, View view) {

    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onSharePost(Post p) {
        onShareClicked(p);
    }

    @Override
    public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    @Override
    public void onReconnectLive(Post post) {

    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreReplies();
    }

    @Override
    public void logEvent(String name, Map<String, Object> properties) {
        presenter.logEvent(name, properties);
    }

    @Override
    public void onToggleFeaturePost(Post post) { }
}
