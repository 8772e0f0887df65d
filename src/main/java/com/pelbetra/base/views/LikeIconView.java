/*
 * Like button with a count for one post. setPost() stores the post and renders it, and
 * toggleLike() flips the user's like locally and renders again. display() formats the count, adds
 * a star for verified likes, and tints the icon and count with the community accent when the user
 * likes the post. It also loads the community's custom icon once. setCommunity() does not
 * re-render, so it must come before setPost() for the accent and icon to show.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.utils.ViewUtils;

public class LikeIconView extends ConstraintLayout implements AccentableView {
  @BindView(R.id.view_like_icon_likes_icon)
  AppCompatImageView likeIcon;

  @BindView(R.id.view_like_icon_likes_count)
  AppCompatTextView likeCount;

  private Post post;
  private Community community;
  /**
   * Set after the custom icon is loaded and never cleared, so later display() calls do not reload
   * it.
   */
  private volatile boolean didSet;

  public LikeIconView(Context context) {
    super(context);
    init();
  }

  public LikeIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LikeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_like_icon, this));
    PostUtils.expandLikesCountTouchArea(getContext(), likeCount);
  }

  public void setPost(Post post) {
    this.post = post;
    display();
  }

  /**
   * The same listener handles taps on the whole view and on the enlarged icon.
   */
  public void setOnLikeCLickListener(View.OnClickListener onClickListener) {
    super.setOnClickListener(onClickListener);
    ViewUtils.expandTouchArea(getContext(), likeIcon);
    likeIcon.setOnClickListener(onClickListener);
  }

  public void setOnLikesClickListener(View.OnClickListener onClickListener) {
    ViewUtils.expandTouchArea(getContext(), likeCount);
    likeCount.setOnClickListener(onClickListener);
  }

  // Accent

  @Override
  public void setCommunity(Community community) {
    this.community = community;
  }

  /**
   * Needs setPost() first. Example: a liked post with 10 likes gets like "false" and 9 likes, and
   * an unliked one with 10 gets "true" and 11.
   */
  public void toggleLike() {
    boolean likes = post.hasUserLike();
    post.userActivity.put("like", String.valueOf(!likes));
    post.likesCount = likes ? post.likesCount - 1 : post.likesCount + 1;
    display();
  }

  private void display() {
    likeCount.setText(HumanNumbers.format(post.likesCount));

    if (post.hasVerifiedLike()) {
      likeCount.setText(StringUtils.appendStar(likeCount.getText().toString(),
          community != null ? community.getAccentColor()
              : ContextCompat.getColor(getContext(), R.color.post_detail_gray), false));
    }

    // Until setCommunity has been called, the gray color is used in place of the accent color.
    @ColorInt int likeColor =
        post.hasUserLike() && community != null ?
            community.getAccentColor() :
            ContextCompat.getColor(getContext(), R.color.post_detail_gray);
    likeCount.setTextColor(likeColor);
    // The ImageView color filter also tints the custom icon Glide loads below.
    likeIcon.setColorFilter(likeColor);

    if (community != null) {
      final MediaAsset mediaAsset = community.getAsset("like_icon");
      // A missing asset gives an empty URL, which the isEmpty check treats the same as having no
      // icon.
      final String imageUrl = mediaAsset == null ? "" : mediaAsset.getStandardResolution();

      if (!TextUtils.isEmpty(imageUrl) && !didSet) {
        Glide.with(getContext()).load(imageUrl).into(likeIcon);
        didSet = true;
      }
    }
  }
}
