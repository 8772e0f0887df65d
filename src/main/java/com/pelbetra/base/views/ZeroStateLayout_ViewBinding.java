/*
 * Binds the four child views of ZeroStateLayout from the layout's own hierarchy and clears them on
 * unbind: its message text, shimmer frame, shimmer column container and recycler.
 * ZeroStateLayout's constructor binds before it reads the style attributes, so every field is set
 * by the time they are applied.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelbetra.base.R;

public class ZeroStateLayout_ViewBinding implements Unbinder {
  private ZeroStateLayout target;

  @UiThread
  public ZeroStateLayout_ViewBinding(ZeroStateLayout target) {
    this(target, target);
  }

  @UiThread
  public ZeroStateLayout_ViewBinding(ZeroStateLayout target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.view_zero_state_text, "field 'textView'", TextView.class);
    target.shimmerContainer = Utils.findRequiredViewAsType(source, R.id.view_zero_state_shimmer, "field 'shimmerContainer'", ShimmerFrameLayout.class);
    target.shimmerColumnContainer = Utils.findRequiredViewAsType(source, R.id.view_zero_state_shimmer_container, "field 'shimmerColumnContainer'", LinearLayout.class);
    // Overwrites any recycler set earlier through setRecyclerView. Like the lookups above, it
    // throws on a missing id or a wrong class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_zero_state_recycler, "field 'recyclerView'", EndlessRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroStateLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws.
    this.target = null;

    target.textView = null;
    target.shimmerContainer = null;
    target.shimmerColumnContainer = null;
    target.recyclerView = null;
  }
}
