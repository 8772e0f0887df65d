/*
 * Connects PostVideoView's nine @BindView fields to its child views by id and nulls them on
 * unbind. Besides the view's own children it also finds the player controls' container, metadata
 * row and fullscreen button by their exo ids. Each binding object serves one target and throws if
 * unbound twice.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.pelbetra.base.R;

public class PostVideoView_ViewBinding implements Unbinder {
  private PostVideoView target;

  @UiThread
  public PostVideoView_ViewBinding(PostVideoView target) {
    // The view is both target and search root when it binds to its own inflated content.
    this(target, target);
  }

  @UiThread
  public PostVideoView_ViewBinding(PostVideoView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has another view type, so all
    // nine views must exist once the view is bound.
    target.liveBadge = Utils.findRequiredViewAsType(source, R.id.view_post_video_live_badge, "field 'liveBadge'", LiveBadgeView.class);
    target.liveProcessing = Utils.findRequiredViewAsType(source, R.id.view_post_video_live_processing, "field 'liveProcessing'", LiveTransmuxingView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.view_post_video_container, "field 'rootView'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.view_post_video_video, "field 'videoView'", SimpleExoPlayerView.class);
    target.sponsorView = Utils.findRequiredViewAsType(source, R.id.view_post_video_sponsor_view, "field 'sponsorView'", AppCompatImageView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.view_post_video_multi_icon, "field 'iconView'", MultiMediaIconView.class);
    // These three come from the player controls' layout, so the controls must use these ids or
    // binding fails.
    target.exoCtrl = Utils.findRequiredViewAsType(source, R.id.exo_ctrl, "field 'exoCtrl'", FrameLayout.class);
    target.exoMeta = Utils.findRequiredViewAsType(source, R.id.exo_meta, "field 'exoMeta'", LinearLayout.class);
    target.exoFullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen, "field 'exoFullscreen'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoView target = this.target;
    // A repeat unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the player the view holds is not released here.
    target.liveBadge = null;
    target.liveProcessing = null;
    target.rootView = null;
    target.videoView = null;
    target.sponsorView = null;
    target.iconView = null;
    target.exoCtrl = null;
    target.exoMeta = null;
    target.exoFullscreen = null;
  }
}
