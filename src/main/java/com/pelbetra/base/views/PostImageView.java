/*
 * A media post view that shows the post image through Glide, together with an optional sponsor
 * logo and a multi-media icon. It fills in the AbstractMediaPostView hooks for layout resource,
 * content sizing, sponsor display and multi-media handling, using three views bound from its
 * layout.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.TextUtils;

/**
 * Post image view
 */
public class PostImageView extends AbstractMediaPostView {

  @BindView(R.id.view_post_image_image_view)
  protected AppCompatImageView   imageView;

  @BindView(R.id.view_post_image_sponsor_view)
  protected AppCompatImageView   sponsorView;

  @BindView(R.id.view_post_image_multi_icon)
  protected MultiMediaIconView   iconView;

  public PostImageView(Context context, Community thisCommunity, Post thisPost) {
    super(context, thisCommunity, thisPost);
  }

  public PostImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostImageView(Context context,
                       AttributeSet attrs,
                       int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setPost(Post thisPost) {
    super.setPost(thisPost);
    // Nothing below runs for a null post, so the image keeps whatever it last showed.
    if (thisPost != null) {
      layoutMedia(thisPost);

      // The first attachment's preview is shown as a placeholder while the standard-resolution
      // image loads.
      Glide.with(getContext())
              .load(thisPost.getMedia().getStandardResolution())
              .apply(RequestOptions.placeholderOf(thisPost.getFirstAttachment().getPreview(getContext())))
              .into(imageView);
    }
  }

  @Override
  public void setMultiMediaListener(View.OnClickListener listener) {
    iconView.setOnClickListener(listener);
  }

  @Override
  protected void setMultiMediaIcon(Post thisPost) {
    iconView.setPost(thisPost);
  }

  @Override
  protected void setSponsor(Post thisPost) {
    // Visibility depends only on isSponsored, not on whether a logo URL exists.
    sponsorView.setVisibility(thisPost.isSponsored() ? View.VISIBLE : View.GONE);
    String url = thisPost.getSponsorLogo()
            .getStandardResolution();
    if (!TextUtils.isEmpty(url)) {
      // Glide replaces any load already pending on sponsorView with this one.
      Glide.with(getContext())
              .load(url)
              .into(sponsorView);
    } else {
      // With no URL, any pending load is cancelled and the image is emptied, so no earlier logo
      // remains.
      Glide.with(getContext()).clear(sponsorView);
      sponsorView.setImageDrawable(null);
    }
  }

  @Override
  protected void setContentViewMinimumSize(int width, int height) {
    // The existing layout params are edited in place, so imageView must already have params from
    // inflation.
    ViewGroup.LayoutParams params = imageView.getLayoutParams();
    params.height = height;
    params.width = width;
    imageView.setLayoutParams(params);
  }

  @Override
  int getLayoutResource() {
    return R.layout.view_post_image;
  }

}
