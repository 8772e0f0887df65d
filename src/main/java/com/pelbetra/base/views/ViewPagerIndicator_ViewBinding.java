/*
 * Binds ViewPagerIndicator's single container field from the indicator's own hierarchy and clears
 * it on unbind, which throws if called twice.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ViewPagerIndicator_ViewBinding implements Unbinder {
  private ViewPagerIndicator target;

  @UiThread
  public ViewPagerIndicator_ViewBinding(ViewPagerIndicator target) {
    this(target, target);
  }

  @UiThread
  public ViewPagerIndicator_ViewBinding(ViewPagerIndicator target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.view_view_pager_indicator_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerIndicator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
