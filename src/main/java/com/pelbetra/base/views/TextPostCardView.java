/*
 * A card that displays a text post within the shared post-card structure. init inflates the
 * text-card layout and binds its children, and the parent class reaches each part through the
 * overridden getters. setup lets the parent fill the shared parts first, then wires the post text
 * view to the community, the post and the listener.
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

public class TextPostCardView extends PostCardView {
  @BindView(R.id.view_text_post_card_container)
  CardView cardContainer;
  @BindView(R.id.featured_tag)
  RelativeLayout featuredTag;
  @BindView(R.id.featured_image)
  AppCompatImageView  featuredImage;
  @BindView(R.id.view_text_post_card_user_view)
  PostUserView userView;
  @BindView(R.id.view_text_post_card_text_view)
  PostTextView postTextView;
  @BindView(R.id.view_text_post_card_url)
  UrlView postUrlView;
  @BindView(R.id.view_post_card_lower_divider)
  View divider;
  @BindView(R.id.view_text_post_card_action_view)
  PostActionView actionView;
  @BindView(R.id.view_text_post_card_processing)
  View processingView;

  public TextPostCardView(Context context) {
    super(context);
  }

  public TextPostCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TextPostCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  void init() {
    // inflate attaches the layout to this card and returns the card, so binding searches the
    // card's new children.
    ButterKnife.bind(this, inflate(getContext(), R.layout.view_post_text_card, this));
  }

  @Override
  public void setup(Post post, Community community, OnInteractionListener listener) {
    // The parent setup runs first, so the shared parts are filled before the text view is
    // configured.
    super.setup(post, community, listener);

    getPostTextView().setup(community, post);
    getPostTextView().setTextInteractionListener(listener);
    // Content clicks are forwarded with the post attached; with a null listener they are ignored
    // rather than causing a failure.
    getPostTextView().setContentClickListener(l -> {
      if (listener != null) {
        listener.onContentClicked(post, l);
      }
    });
    // setupDivider runs last, after the text view has been set up.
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
   * This is the only getter that is not an override; it exposes the outer card to callers that
   * know the concrete type.
   */
  public CardView getCardContainer() {
    return cardContainer;
  }
}
