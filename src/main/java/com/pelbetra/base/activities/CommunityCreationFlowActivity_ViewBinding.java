/*
 * Binds the activity's ViewPager field from the given root view, which defaults to the window's
 * decor view, and clears it on unbind. A missing view with that id throws during binding. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class CommunityCreationFlowActivity_ViewBinding implements Unbinder {
  private CommunityCreationFlowActivity target;

  @UiThread
  public CommunityCreationFlowActivity_ViewBinding(CommunityCreationFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityCreationFlowActivity_ViewBinding(CommunityCreationFlowActivity target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_community_creation_flow_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityCreationFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
