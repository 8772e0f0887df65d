/*
 * Image post card built on PostCardView. init() inflates view_post_image_card into this view and
 * binds its children. setup() runs the shared base setup, then wires the text and image subviews
 * to the post's interaction listener. The overridden getters hand the bound views to the base
 * class.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class ImagePostCardView extends PostCardView {
  // Resources

  @BindView(R.id.view_image_post_card_processing)
  View processingView;

  @BindView(R.id.view_image_post_card_container)
  CardView cardContainer;

  @BindView(R.id.featured_tag)
  RelativeLayout featuredTag;

  @BindView(R.id.featured_image)
  AppCompatImageView featuredImage;

  /**
   * Receives the media click handlers set in setup().
   */
  @BindView(R.id.view_image_post_card_image_view)
  PostImageView postImageView;

  @BindView(R.id.view_image_post_card_user_view)
  PostUserView userView;

  @BindView(R.id.view_image_post_card_text)
  PostTextView postTextView;

  @BindView(R.id.view_image_post_card_url)
  UrlView postUrlView;

  @BindView(R.id.view_post_card_lower_divider)
  View divider;

  @BindView(R.id.view_image_post_card_action_view)
  PostActionView actionView;

  // Constructors

  public ImagePostCardView(Context context) {
    super(context);
  }

  public ImagePostCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ImagePostCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Init

  @Override
  void init() {
    // View.inflate with this as root attaches the layout's children here and returns this view,
    // which is the tree ButterKnife binds from.
    ButterKnife.bind(this, inflate(getContext(), R.layout.view_post_image_card, this));
  }

  // Setup

  @Override
  public void setup(Post post, Community community, OnInteractionListener postInteractionListener) {
    // Shared setup runs first, then the image-specific subviews are configured.
    super.setup(post, community, postInteractionListener);

    getPostTextView().setup(community, post);
    getPostTextView().setTextInteractionListener(postInteractionListener);
    // The listener may be null, so each lambda checks it at click time; the handlers are attached
    // either way.
    getPostTextView().setContentClickListener(view -> {
      if (postInteractionListener != null) {
        postInteractionListener.onContentClicked(post, view);
      }
    });

    getPostImageView().setup(community, post);
    // A plain click and the multimedia callback both report onMediaClicked with the same post.
    getPostImageView().setOnClickListener(view -> {
      if (postInteractionListener != null) {
        postInteractionListener.onMediaClicked(post);
      }
    });
    getPostImageView().setMultiMediaListener(view -> {
      if (postInteractionListener != null) {
        postInteractionListener.onMediaClicked(post);
      }
    });

    setupDivider();
  }

  // Getters

  @Override
  public View getProcessingView() {
    // These overrides supply this layout's views to PostCardView. getPostImageView and
    // getCardContainer below are additions, not overrides.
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

  public PostImageView getPostImageView() {
    return postImageView;
  }

  public CardView getCardContainer() {
    return cardContainer;
  }
}
