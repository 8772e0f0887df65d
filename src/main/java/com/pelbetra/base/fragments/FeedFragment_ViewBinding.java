/*
 * Fills FeedFragment's six view fields by finding each id in the inflated view and checking it has
 * the field's type, then empties them again on unbind. The required lookups throw if an id is
 * missing from the layout or has the wrong type, so a layout change surfaces as soon as the view
 * is bound. The target reference acts as a one-shot flag: unbind clears it first, so a second
 * unbind fails instead of silently doing nothing.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.BadgeImageView;
import com.pelbetra.base.views.ZeroStateLayout;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  @UiThread
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_feed_toolbar, "field 'toolbar'", Toolbar.class);
    target.leftNav = Utils.findRequiredViewAsType(source, R.id.fragment_feed_toolbar_btn_left, "field 'leftNav'", ImageView.class);
    target.rightNav = Utils.findRequiredViewAsType(source, R.id.fragment_feed_toolbar_btn_right, "field 'rightNav'", BadgeImageView.class);
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.fragment_feed_toolbar_logo, "field 'toolbarImage'", ImageView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_feed_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_feed_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    // Guards against a second unbind; the target is cleared before the fields so the check holds
    // for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.leftNav = null;
    target.rightNav = null;
    target.toolbarImage = null;
    target.swipeRefresh = null;
    target.zeroStateLayout = null;
  }
}
