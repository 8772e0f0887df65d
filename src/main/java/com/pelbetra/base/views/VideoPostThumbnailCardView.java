/*
 * Displays a post whose video appears as a PostVideoThumbnailView inside the shared post card.
 * init inflates the thumbnail layout into the card and binds its child views to the fields below.
 * setup then passes the post and community to the text and video views and routes their clicks to
 * the listener. The getter overrides hand those bound fields to PostCardView.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class VideoPostThumbnailCardView extends PostCardView {
  @BindView(R.id.view_video_post_thumb_card_processing)
  View processingView;
  @BindView(R.id.featured_tag)
  RelativeLayout featuredTag;
  @BindView(R.id.featured_image)
  AppCompatImageView featuredImage;
  @BindView(R.id.view_video_post_thumb_card_video_view)
  PostVideoThumbnailView postVideoView;
  @BindView(R.id.view_video_post_thumb_card_user_view)
  PostUserView userView;
  @BindView(R.id.view_video_post_thumb_card_text)
  PostTextView postTextView;
  @BindView(R.id.view_video_post_thumb_card_url)
  UrlView postUrlView;
  @BindView(R.id.view_post_card_lower_divider)
  View divider;
  @BindView(R.id.view_video_post_thumb_card_action_view)
  PostActionView actionView;

  public VideoPostThumbnailCardView(Context context) {
    super(context);
  }

  public VideoPostThumbnailCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoPostThumbnailCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  void init() {
    // Inflating with this as the root attaches the layout to the card and returns the card, so
    // binding searches the card's own children.
    View itemView = inflate(getContext(), R.layout.view_post_video_thumb_card, this);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setup(Post post,
                    Community community,
                    OnInteractionListener listener) {
    // Runs the shared card setup before the video-specific views are configured.
    super.setup(post, community, listener);

    // Post Text
    getPostTextView().setup(community, post);
    getPostTextView().setTextInteractionListener(listener);
    getPostTextView().setContentClickListener(view -> {
      // listener may be null, and clicks are then ignored. The lambda captures this post, so
      // calling setup again replaces it with the new one.
      if (listener != null) {
        listener.onContentClicked(post, view);
      }
    });

    // Post Video
    getPostVideoView().setup(community, post);
    // A plain click and the multimedia callback both report onMediaClicked with the same post.
    getPostVideoView().setOnClickListener(view -> {
      if (listener != null) {
        listener.onMediaClicked(post);
      }
    });
    getPostVideoView().setMultiMediaListener(view -> {
      if (listener != null) {
        listener.onMediaClicked(post);
      }
    });

    // Runs last, after the text and video views have been configured.
    setupDivider();
  }

  @Override
  public View getProcessingView() {
    return processingView;
  }

  @Override
  public RelativeLayout getFeaturedTag() {
    return featuredTag;
  }

  @Override
  public AppCompatImageView getFeaturedImage() {
    return featuredImage;
  }

  @Override
  public PostUserView getUserView() {
    return userView;
  }

  @Override
  public PostTextView getPostTextView() {
    return postTextView;
  }

  @Override
  public UrlView getPostUrlView() {
    return postUrlView;
  }

  @Override
  public View getDivider() {
    return divider;
  }

  @Override
  public PostActionView getActionView() {
    return actionView;
  }

  /**
   * Not an override. It exposes the thumbnail view with its specific type to callers of this
   * class.
   */
  public PostVideoThumbnailView getPostVideoView() {
    return postVideoView;
  }
}
