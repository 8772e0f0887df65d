/*
 * Looks up ActivityTabFragment's tab layout and pager by view id in the constructor and clears
 * both fields again in unbind.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.StaticViewPager;

public class ActivityTabFragment_ViewBinding implements Unbinder {
  private ActivityTabFragment target;

  @UiThread
  public ActivityTabFragment_ViewBinding(ActivityTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_activity_tab_tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_activity_tab_view_pager, "field 'viewPager'", StaticViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTabFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
