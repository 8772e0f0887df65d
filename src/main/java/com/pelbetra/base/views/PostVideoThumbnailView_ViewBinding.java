/*
 * Connects PostVideoThumbnailView's six @BindView fields to its child views by id and nulls them
 * on unbind. Each binding object handles one target once.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostVideoThumbnailView_ViewBinding implements Unbinder {
  private PostVideoThumbnailView target;

  @UiThread
  public PostVideoThumbnailView_ViewBinding(PostVideoThumbnailView target) {
    // Used when the view itself is the root of the hierarchy being searched.
    this(target, target);
  }

  @UiThread
  public PostVideoThumbnailView_ViewBinding(PostVideoThumbnailView target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or holds another view type, so
    // every one of these views must exist in the layout.
    target.liveBadge = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_live_badge, "field 'liveBadge'", LiveBadgeView.class);
    target.sponsorView = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_sponsor_view, "field 'sponsorView'", AppCompatImageView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_multi_icon, "field 'iconView'", MultiMediaIconView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_thumb, "field 'thumbnail'", AppCompatImageView.class);
    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_play_button, "field 'buttonPlay'", AppCompatImageView.class);
    target.buttonPlayChild = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_comments_button, "field 'buttonPlayChild'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoThumbnailView target = this.target;
    // Unbinding twice is an error; clearing target first lets the check catch a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveBadge = null;
    target.sponsorView = null;
    target.iconView = null;
    target.thumbnail = null;
    target.buttonPlay = null;
    target.buttonPlayChild = null;
  }
}
