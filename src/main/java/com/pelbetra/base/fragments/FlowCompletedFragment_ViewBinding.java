/*
 * Binds FlowCompletedFragment's five view fields by id and type, and wires the action button's
 * click to onClickAction. The click goes through ButterKnife's debouncing listener, which ignores
 * rapid repeat taps. The button view is kept in actionView so unbind can remove the click listener
 * as well as clear the fields. The target reference is cleared first on unbind, so a second call
 * throws instead of running again.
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

public class FlowCompletedFragment_ViewBinding implements Unbinder {
  private FlowCompletedFragment target;

  private View actionView;

  @UiThread
  public FlowCompletedFragment_ViewBinding(final FlowCompletedFragment target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_flow_completed_nav, "field 'navBar'", HoneyNavigationView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.fragment_flow_completed_header, "field 'txtHeader'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_flow_completed_info, "field 'txtInfo'", TextView.class);
    target.btnSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_flow_completed_sub_action, "field 'btnSubAction'", TextView.class);
    View view;
    // The button is first found as a plain View so the same reference can serve both as the field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.fragment_flow_completed_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_flow_completed_action, "field 'btnAction'", HoneyActionView.class);
    actionView = view;
    // Debouncing keeps a quick double tap from running onClickAction, with its logging and
    // navigation, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowCompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.txtHeader = null;
    target.txtInfo = null;
    target.btnSubAction = null;
    target.btnAction = null;

    // Removing the listener drops the button's hold on the old fragment after unbinding.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
