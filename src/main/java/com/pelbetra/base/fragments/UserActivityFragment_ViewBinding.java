/*
 * Looks up the fragment's two required views in the inflated layout and stores them in the
 * fragment's package-visible fields. unbind later clears those fields and this binding's own
 * reference, and it may run only once.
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

/**
 * Binds UserActivityFragment's list and its pull-to-refresh to the inflated layout.
 */
public class UserActivityFragment_ViewBinding implements Unbinder {
  private UserActivityFragment target;

  @UiThread
  public UserActivityFragment_ViewBinding(UserActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_user_activity_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_user_activity_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityFragment target = this.target;
    // The first call nulls target below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zeroStateLayout = null;
    target.swipeRefresh = null;
  }
}
