package com.pelbetra.base.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.listeners.PostPermissionsInteractionListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ViewUtils;

/**
 * This class represents the bottom footer which contains actionable
 * controls used to interact with a post.
 */
public class PostActionView extends RelativeLayout implements AccentableView
{
    /** Used to notify all relevant methods for post actions. */
    public interface OnInteractionListener
    {
        void onShareClicked(Post post);
        void onCommentClicked(Post post, View button, boolean send);
        void onLikesClicked(Post post);
        void onLiked(Post post, View button);
        void onMenuClicked(Post post);
    }

    /** Defines the post object associated with the post footer view. */
    private Post post;

    @BindView(R.id.view_post_action_comment_icon) CommentIconView commentIcon;
    @BindView(R.id.view_post_action_like_icon) LikeIconView likeIcon;
    @BindView(R.id.view_post_action_share) AppCompatImageButton shareButton;
    @BindView(R.id.view_post_action_menu) AppCompatImageButton menuButton;

    @BindView(R.id.view_post_action_reply) TextView replyText;

    /** Whether social sharing is enabled for the community. */
    private boolean socialSharing;

    public PostActionView(Context context)
    {
        this(context, null);
    }

    public PostActionView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PostActionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_post_action, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Sets the post object and updates the controls accordingly.
     *
     * @param post the instance to set
     */
    public void setPost(Post post)
    {
        this.post = post;

        commentIcon.setPost(post);
        likeIcon.setPost(post);

        // The menu icon is tinted gray on every bind, whatever the accent.
        menuButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.post_detail_gray));

        /** Show/Hide Views */
        boolean isRoot = post.isRoot();
        // Sharing is offered only on root posts, and only if setCommunity ran earlier; otherwise
        // the flag is still false.
        shareButton.setVisibility(isRoot && socialSharing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCommunity(Community community)
    {
        commentIcon.setCommunity(community);
        likeIcon.setCommunity(community);
        // This flag is read only by setPost, so setCommunity must be called before setPost for it
        // to apply.
        socialSharing = community.getSocialSharing();
    }

    /**
     * Sets the listener which will receive the appropriate
     * callback events on post action interaction.
     *
     * @see OnInteractionListener
     * @param listener the instance to set
     */
    public void setOnInteractionListener(final OnInteractionListener listener)
    {
        // Don't allow actions if we cannot perform them
        final OnInteractionListener fListener
                = (post.isActionable() ? listener : new PostPermissionsInteractionListener(getContext(), post.getGroupIds().get(0)));

        commentIcon.setOnClickListener((v) -> fListener.onCommentClicked(post, v, true));
        ViewUtils.expandTouchArea(getContext(), replyText);
        replyText.setOnClickListener((v) -> fListener.onCommentClicked(post, v, false));

        // Likes always use the given listener, even for posts that cannot be acted on.
        likeIcon.setOnLikeCLickListener((v) -> listener.onLiked(post, likeIcon));
        likeIcon.setOnLikesClickListener((v) -> listener.onLikesClicked(post));

        ViewUtils.expandTouchArea(getContext(), shareButton);
        shareButton.setOnClickListener(v -> fListener.onShareClicked(post));

        ViewUtils.expandTouchArea(getContext(), menuButton);
        menuButton.setOnClickListener((v) -> fListener.onMenuClicked(post));
    }

    /**
     * A reply shows the reply text in place of the comment icon.
     */
    public void setReply(boolean isReply) {
        commentIcon.setVisibility(isReply ? GONE : VISIBLE);
        replyText.setVisibility(isReply ? VISIBLE : GONE);
    }
}
