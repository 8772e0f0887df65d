/*
 * Connects a PendingFragment to its layout. The constructor finds three views and stores them on
 * the fragment. unbind clears those fields and removes the click listener.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

/**
 * Binds the pending page's nav bar, info text and action button, whose click goes to
 * onClickAction.
 */
public class PendingFragment_ViewBinding implements Unbinder {
  private PendingFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewAction;

  @UiThread
  public PendingFragment_ViewBinding(final PendingFragment target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_pending_nav, "field 'navBar'", HoneyNavigationView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_pending_info, "field 'txtInfo'", TextView.class);
    // The action view is looked up once and then cast, so a single lookup serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_pending_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_pending_action, "field 'btnAction'", HoneyActionView.class);
    viewAction = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap calls onClickAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.txtInfo = null;
    target.btnAction = null;

    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
