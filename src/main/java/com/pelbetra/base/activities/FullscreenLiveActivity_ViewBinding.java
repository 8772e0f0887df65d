/*
 * Connects a FullscreenLiveActivity's view fields to the views under a root view, then clears them
 * again. The one-argument constructor uses the window's decor view as that root. The two-argument
 * constructor finds each required view by id and checks its type. It stores each view on the
 * target and gives the fullscreen button a debounced click listener that calls the activity's
 * close(). unbind() undoes all of this and throws if called again.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.LiveBadgeView;
import com.pelbetra.base.views.LiveTransmuxingView;

public class FullscreenLiveActivity_ViewBinding implements Unbinder {
  private FullscreenLiveActivity target;

  /**
   * Holds the button separately, so unbind can still remove its click listener after
   * target.exoFullscreen has been set to null.
   */
  private View exoFullscreenView;

  @UiThread
  public FullscreenLiveActivity_ViewBinding(FullscreenLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenLiveActivity_ViewBinding(final FullscreenLiveActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.activity_fullscreen_live_video_view, "field 'videoView'", SimpleExoPlayerView.class);
    target.liveProcessing = Utils.findRequiredViewAsType(source, R.id.activity_fullscreen_live_processing, "field 'liveProcessing'", LiveTransmuxingView.class);
    target.liveBadge = Utils.findRequiredViewAsType(source, R.id.activity_fullscreen_live_badge, "field 'liveBadge'", LiveBadgeView.class);
    target.sponsorView = Utils.findRequiredViewAsType(source, R.id.activity_fullscreen_live_sponsor, "field 'sponsorView'", ImageView.class);
    target.exoCtrl = Utils.findRequiredViewAsType(source, R.id.exo_ctrl, "field 'exoCtrl'", FrameLayout.class);
    target.exoMeta = Utils.findRequiredViewAsType(source, R.id.exo_meta, "field 'exoMeta'", LinearLayout.class);
    // Looks the button up once as a plain View, so the same reference can be cast into the field,
    // kept, and given the listener; the error text names both uses.
    View view = Utils.findRequiredView(source, R.id.exo_fullscreen, "field 'exoFullscreen' and method 'close'");
    target.exoFullscreen = Utils.castView(view, R.id.exo_fullscreen, "field 'exoFullscreen'", ImageButton.class);
    exoFullscreenView = view;
    // Clicks go through Butter Knife's debouncing listener before they reach the activity's
    // close().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenLiveActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Marks the binding as used before the fields are cleared.
    this.target = null;

    target.videoView = null;
    target.liveProcessing = null;
    target.liveBadge = null;
    target.sponsorView = null;
    target.exoCtrl = null;
    target.exoMeta = null;
    target.exoFullscreen = null;

    exoFullscreenView.setOnClickListener(null);
    exoFullscreenView = null;
  }
}
