/*
 * Looks up the two views BlocksActivity needs, its swipe-refresh layout and its zero-state layout,
 * and assigns them to the activity's fields, which unbind later nulls. The one-argument
 * constructor searches the window's decor view, so it must run after the layout is set. Each
 * lookup throws if the id is missing or the view has another class.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class BlocksActivity_ViewBinding implements Unbinder {
  private BlocksActivity target;

  @UiThread
  public BlocksActivity_ViewBinding(BlocksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlocksActivity_ViewBinding(BlocksActivity target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.activity_blocks_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.activity_blocks_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlocksActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.zeroStateLayout = null;
  }
}
