/*
 * Connects FullscreenMediaActivity's five view fields to views found by id under a root view, the
 * window's decor view when only the activity is given. It also routes debounced clicks on the
 * close button to the activity's close(). unbind() sets those fields to null, removes the listener
 * and throws on a second call.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;

public class FullscreenMediaActivity_ViewBinding implements Unbinder {
  private FullscreenMediaActivity target;

  /**
   * Keeps the close button separately, so unbind can remove its listener after closeButton has
   * been set to null.
   */
  private View closeButtonView;

  @UiThread
  public FullscreenMediaActivity_ViewBinding(FullscreenMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenMediaActivity_ViewBinding(final FullscreenMediaActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_fullscreen_media_root, "field 'rootView'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_fullscreen_media_view_pager, "field 'viewPager'", ViewPager.class);
    target.controlHUD = Utils.findRequiredViewAsType(source, R.id.activity_fullscreen_media_HUD, "field 'controlHUD'", RelativeLayout.class);
    // One view serves both the field and the click method, so the error message names both.
    View view = Utils.findRequiredView(source, R.id.activity_fullscreen_media_close, "field 'closeButton' and method 'close'");
    target.closeButton = Utils.castView(view, R.id.activity_fullscreen_media_close, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Tabs are looked up after the listener is attached; if this required view is missing, the
    // lookup throws and the fields set before it stay set.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_fullscreen_media_tabs, "field 'tabs'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenMediaActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootView = null;
    target.viewPager = null;
    target.controlHUD = null;
    target.closeButton = null;
    target.tabs = null;

    // Removes the listener, so the view no longer calls close() on the released activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
