/*
 * Shows a video post as a still thumbnail with overlays instead of a player. setPost first runs
 * the parent's handling, then lays out media and live state, loads the thumbnail image over a
 * placeholder from the first attachment, and picks which of two play buttons shows. The overrides
 * fill the parent's hooks: live background colour, multi-media icon and its click listener,
 * sponsor logo, sizing of the thumbnail and the layout to inflate.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Attachment;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.TextUtils;

public class PostVideoThumbnailView extends AbstractVideoPostView {

  @BindView(R.id.view_post_video_thumbnail_live_badge) protected LiveBadgeView liveBadge;
  @BindView(R.id.view_post_video_thumbnail_sponsor_view) protected AppCompatImageView sponsorView;
  @BindView(R.id.view_post_video_thumbnail_multi_icon) protected MultiMediaIconView iconView;

  @BindView(R.id.view_post_video_thumbnail_thumb) protected AppCompatImageView thumbnail;
  @BindView(R.id.view_post_video_thumbnail_play_button) protected AppCompatImageView buttonPlay;
  /**
   * Shown instead of the play button when the post is not a root post.
   */
  @BindView(R.id.view_post_video_thumbnail_comments_button) protected AppCompatImageView buttonPlayChild;

  public PostVideoThumbnailView(Context context, Community community, Post post) {
    super(context, community, post);
  }

  public PostVideoThumbnailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostVideoThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setPost(Post post) {
    super.setPost(post);

    // The parent is still given a null post, but nothing here touches the views for it.
    if (post == null) return;

    layoutMedia(post);
    layoutLive(post);

    // Stays null when there is no attachment, and then no placeholder is shown while the thumbnail
    // loads.
    Drawable drawable = null;
    Attachment attachment = post.getFirstAttachment();

    if (attachment != null) {
      drawable = attachment.getPreview(getContext());
    }

    Glide.with(getContext())
        .load(post.getMedia().getThumbnail())
        .apply(RequestOptions.placeholderOf(drawable))
        .into(thumbnail);

    // The two buttons are mutually exclusive: exactly one shows, chosen by whether the post is a
    // root post.
    buttonPlay.setVisibility(post.isRoot() ? VISIBLE : GONE);
    buttonPlayChild.setVisibility(post.isRoot() ? GONE : VISIBLE);

  }

  @Override
  protected void layoutLive(Post post) {
    liveBadge.setPost(post);
    // Live posts get the community accent darkened by 0.5f behind the thumbnail; others get the
    // filler colour.
    thumbnail.setBackgroundColor(post.isLive() ? ColorUtils.darkenColor(community.getAccentColor(), 0.5f) : ContextCompat.getColor(getContext(), R.color.background_media_filler));
  }

  @Override
  public void setMultiMediaListener(OnClickListener listener) {
    iconView.setOnClickListener(listener);
  }

  @Override
  protected void setMultiMediaIcon(Post post) {
    iconView.setPost(post);
  }

  @Override
  protected void setSponsor(Post post) {
    sponsorView.setVisibility(post.isSponsored() ? VISIBLE : GONE);
    // The logo is read even when the post is not sponsored, and an image is loaded only for a
    // non-empty URL, so the view may get a logo while hidden.
    String logo = post.getSponsorLogo().getStandardResolution();
    if (!TextUtils.isEmpty(logo)) {
      Glide.with(getContext()).load(logo).into(sponsorView);
    }
  }

  @Override
  protected void setContentViewMinimumSize(int width, int height) {
    // Only the thumbnail is resized; the surrounding layout keeps its own parameters.
    ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
    params.height = height;
    params.width = width;
    thumbnail.setLayoutParams(params);
  }

  @Override
  int getLayoutResource() {
    return R.layout.view_post_video_thumbanil;
  }
}
