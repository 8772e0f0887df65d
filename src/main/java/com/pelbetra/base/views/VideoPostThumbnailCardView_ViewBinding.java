/*
 * Fills the nine bound fields of VideoPostThumbnailCardView from its inflated layout and clears
 * them again. The ids are the thumb-card variants, except for the shared featured and divider ids.
 * unbind is allowed only once.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class VideoPostThumbnailCardView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null as its already-cleared
   * marker.
   */
  private VideoPostThumbnailCardView target;

  @UiThread
  public VideoPostThumbnailCardView_ViewBinding(VideoPostThumbnailCardView target) {
    // Searches the card's own hierarchy, which is where init attaches the inflated layout.
    this(target, target);
  }

  @UiThread
  public VideoPostThumbnailCardView_ViewBinding(VideoPostThumbnailCardView target, View source) {
    this.target = target;

    // A missing id throws, and a typed lookup also throws on a class mismatch; the quoted label
    // identifies the field in the message.
    target.processingView = Utils.findRequiredView(source, R.id.view_video_post_thumb_card_processing, "field 'processingView'");
    target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
    target.postVideoView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_video_view, "field 'postVideoView'", PostVideoThumbnailView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_user_view, "field 'userView'", PostUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_text, "field 'postTextView'", PostTextView.class);
    target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_url, "field 'postUrlView'", UrlView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_action_view, "field 'actionView'", PostActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPostThumbnailCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first, so any later unbind throws rather than repeating the clearing.
    this.target = null;

    // Releases every child-view reference taken in the constructor.
    target.processingView = null;
    target.featuredTag = null;
    target.featuredImage = null;
    target.postVideoView = null;
    target.userView = null;
    target.postTextView = null;
    target.postUrlView = null;
    target.divider = null;
    target.actionView = null;
  }
}
