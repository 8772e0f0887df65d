/*
 * Binds GroupFeedFragment's swipe-refresh layout and zero-state layout from the inflated view,
 * checking each type and failing if a view is absent. unbind nulls both fields and throws if
 * called again after clearing.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class GroupFeedFragment_ViewBinding implements Unbinder {
  private GroupFeedFragment target;

  @UiThread
  public GroupFeedFragment_ViewBinding(GroupFeedFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_group_feed_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_group_feed_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.swipeRefresh = null;
    target.zeroStateLayout = null;
  }
}
