/*
 * Shows a child post as a compact card. The constructor inflates the subclass's layout into this
 * view and binds its parts, and setup then fills the user row, action row, text, link preview and
 * media area from one post. The same listener receives user, action, text and content clicks, and
 * setup can run again on the same instance for another post.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;

public abstract class AbstractChildPostView extends ConstraintLayout {
    @BindView(R.id.view_child_post_user_view) PostUserView userView;
    @BindView(R.id.view_child_post_action) PostActionView actionView;
    @BindView(R.id.view_child_post_content) FrameLayout contentView;
    @BindView(R.id.view_child_post_text) PostTextView textView;
    @BindView(R.id.view_child_post_url_view) UrlView urlView;
    @BindView(R.id.view_child_post_processing) View processingView;

    public AbstractChildPostView(Context context) {
        this(context, null);
    }

    public AbstractChildPostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractChildPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the constructor, before subclass fields are initialized, so
        // getLayoutResource must not depend on subclass state.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, true);

        // The inflated layout must contain every id bound above, because the binding looks up each
        // one as a required view.
        ButterKnife.bind(this);
    }

    public void setup(final Post childPost, Community homeCommunity, final PostCardView.OnInteractionListener listener) {
        userView.setUser(childPost.user);
        userView.setCommunity(homeCommunity);
        userView.setOnInteractionListener(listener);
        userView.setDescriptionText(childPost);

        actionView.setReply(true);
        actionView.setCommunity(homeCommunity);
        actionView.setPost(childPost);
        actionView.setOnInteractionListener(listener);

        textView.setFixedFont(16.0f);
        textView.setup(homeCommunity, childPost);
        textView.setTextInteractionListener(listener);
        // The listener may be null, in which case clicks on the text content do nothing.
        textView.setContentClickListener(v -> {
            if (listener != null) listener.onContentClicked(childPost, v);
        });

        urlView.useUrlClickListener(true);
        urlView.setPost(childPost);

        // Clears media left by an earlier setup call, so reusing the view does not stack old media
        // under the new post.
        if (contentView.getChildCount() > 0) {
            contentView.removeAllViews();
        }

        if (childPost.hasMedia()) {
            setupMedia(childPost, homeCommunity);
        }

        // Shows the processing indicator while the post's media is still marked as processing.
        processingView.setVisibility(childPost.mediaProcessing ? VISIBLE : GONE);
    }

    public void setInteractionEnabled(boolean enabled) {
        actionView.setVisibility(enabled ? VISIBLE : GONE);
    }

    private void setupMedia(final Post post, Community community) {
        final AbstractMediaPostView view;

        // Only image, video and live posts get a media child; any other type returns and leaves
        // the area empty.
        switch (post.postType) {
            case "image":
                view = new PostImageView(getContext(), community, post);
                break;
            case "video":
            case "live":
                view = new PostVideoThumbnailView(getContext(), community, post);
                break;
            default:
                return;
        }

        // Tapping the media opens the full-screen media screen for this post instead of notifying
        // the listener.
        view.setContentClickListener((v) -> getContext().startActivity(IntentFactory.fullscreenMedia(getContext(), post)));
        contentView.addView(view);
    }

    /**
     * The layout returned here must hold the six ids bound in this class.
     */
    @LayoutRes
    abstract int getLayoutResource();
}
