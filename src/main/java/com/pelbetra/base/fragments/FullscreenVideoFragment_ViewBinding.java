/*
 * Binds a FullscreenVideoFragment's views with Butter Knife. The constructor finds each required
 * view in the source layout, stores it in the fragment's fields, and sends taps on the fullscreen
 * button to the fragment's close method. unbind undoes this only once: it nulls every field and
 * the button's click listener, and a second call throws.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.pelbetra.base.R;

public class FullscreenVideoFragment_ViewBinding implements Unbinder {
  private FullscreenVideoFragment target;

  /**
   * Kept only so unbind can detach the click listener after the fragment's own field for the
   * button has been cleared.
   */
  private View exoFullscreenView;

  @UiThread
  public FullscreenVideoFragment_ViewBinding(final FullscreenVideoFragment target,
      View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_fullscreen_video_root_view, "field 'rootView'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_fullscreen_video_view, "field 'videoView'", SimpleExoPlayerView.class);
    target.exoCtrl = Utils.findRequiredViewAsType(source, R.id.exo_ctrl, "field 'exoCtrl'", FrameLayout.class);
    target.exoMeta = Utils.findRequiredViewAsType(source, R.id.exo_meta, "field 'exoMeta'", LinearLayout.class);
    // Looked up untyped first because one view serves both the field and the click binding;
    // castView then checks that it really is an ImageButton.
    view = Utils.findRequiredView(source, R.id.exo_fullscreen, "field 'exoFullscreen' and method 'close'");
    target.exoFullscreen = Utils.castView(view, R.id.exo_fullscreen, "field 'exoFullscreen'", ImageButton.class);
    exoFullscreenView = view;
    // The debouncing listener from Butter Knife ignores taps that come in too close after one
    // already handled, so a quick double tap runs close once.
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
    FullscreenVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.videoView = null;
    target.exoCtrl = null;
    target.exoMeta = null;
    target.exoFullscreen = null;

    exoFullscreenView.setOnClickListener(null);
    exoFullscreenView = null;
  }
}
