/*
 * An abstract card that pushes one post into child views, which subclasses supply through the
 * abstract getters. setup stores the community and listener in fields, then runs the per-view
 * steps, which read those fields. Calling a step alone before setup would therefore find a null
 * community or listener. setupDivider is not part of setup and must be called separately. It makes
 * the divider follow the visibility of the post text view.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

import java.util.Map;

public abstract class PostCardView extends FrameLayout {
    private Community      community;
    private OnInteractionListener listener;

    public PostCardView(Context context) {
        this(context, null);
    }

    public PostCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside this constructor, before any subclass field initializers have executed,
        // so overrides must not depend on subclass fields being set.
        init();
    }

    abstract void init();

    public void setup(Post thisPost, Community thisCommunity, OnInteractionListener thisListener) {
        // Both fields are assigned before the steps below because every step reads community or
        // listener.
        community = thisCommunity;
        listener = thisListener;

        setupProcessingView(thisPost);
        setupFeaturedView(thisPost);
        setupUserView(thisPost);
        setupUrlView(thisPost);

        setupActionView(thisPost);
    }

    public void setupProcessingView(Post thisPost) {
        getProcessingView().setVisibility(thisPost.isMediaProcessing() ? VISIBLE : GONE);
    }

    public void setupFeaturedView(Post thisPost) {
        getFeaturedTag().setVisibility(thisPost.featured ? VISIBLE : GONE);
        // SRC_IN keeps the tag background's shape but paints it entirely in the community accent
        // color.
        getFeaturedTag().getBackground()
                .setColorFilter(community.getAccentColor(), PorterDuff.Mode.SRC_IN);

        final PostCardView thisView = this;
        // The toast reads the accent color when the tag is tapped, not when the card is set up.
        getFeaturedTag()
                .setOnClickListener(v -> HoneyToast.makeText(thisView, R.string.toast_featured)
                        .withBackgroundColor(community.getAccentColor())
                        .withGravity(Gravity.CENTER)
                        .withShadow(true)
                        .show());

        getFeaturedImage().setColorFilter(Color.WHITE);
    }

    public void setupUserView(Post thisPost) {
        getUserView().setUser(thisPost.user);
        getUserView().setCommunity(community);
        getUserView().setDescriptionText(thisPost);
        getUserView().setOnInteractionListener(listener);

        final PostCardView thisView = this;
        // A tap anywhere on the user view is reported as a click on the whole post. The listener
        // field is read at click time, so a later setup call changes which listener receives it.
        getUserView().setOnClickListener(v -> thisView.listener.onContentClicked(thisPost, v));
    }

    public void setupUrlView(Post thisPost) {
        getPostUrlView().useUrlClickListener(true);
        getPostUrlView().setPost(thisPost);
    }

    public void setupDivider() {
        // The divider is shown exactly when the post text is shown. requestLayout makes the parent
        // measure the new visibility.
        getDivider().setVisibility(getPostTextView().getVisibility());
        getDivider().requestLayout();
    }

    public void setupActionView(Post thisPost) {
        getActionView().setCommunity(community);
        getActionView().setPost(thisPost);
        getActionView().setOnInteractionListener(listener);
    }

    public abstract View getProcessingView();

    public abstract View getFeaturedTag();

    public abstract AppCompatImageView getFeaturedImage();

    public abstract PostUserView getUserView();


    public abstract PostTextView getPostTextView();

    public abstract UrlView getPostUrlView();


    public abstract View getDivider();


    public abstract PostActionView getActionView();

    /**
     * A single listener object serves the user view, the action view and text link taps, plus
     * card-level clicks and logging.
     */
    public interface OnInteractionListener extends PostUserView.OnInteractionListener,
            PostActionView.OnInteractionListener, LinkedTextView.OnInteractionListener {

        void onContentClicked(Post thisPost, View v);

        void onMediaClicked(Post thisPost);

        void logImpression(View v, Post thisPost);

        void logEvent(String eventName, Map<String, Object> value);

    }
}
