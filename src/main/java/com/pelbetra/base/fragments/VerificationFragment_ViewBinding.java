/*
 * Looks up the fragment's five views by id in the inflated layout and assigns them to its fields.
 * It also wires the action button's clicks to onClickAction through a debouncing listener. unbind
 * reverses both steps, clearing the fields and removing the listener.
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

public class VerificationFragment_ViewBinding implements Unbinder {
  private VerificationFragment target;

  /**
   * Holds the action button so unbind can still detach its click listener after the fragment's
   * btnAction field has been cleared.
   */
  private View view2131297035;

  @UiThread
  public VerificationFragment_ViewBinding(final VerificationFragment target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_verification_nav, "field 'navBar'", HoneyNavigationView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.fragment_verification_header, "field 'txtHeader'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_verification_info, "field 'txtInfo'", TextView.class);
    target.btnSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_verification_sub_action, "field 'btnSubAction'", TextView.class);
    // Required lookups throw an exception naming the field when the layout lacks the id. The
    // action button is looked up first as a plain View so it can carry both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.fragment_verification_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_verification_action, "field 'btnAction'", HoneyActionView.class);
    view2131297035 = view;
    // The debouncing listener ignores rapid repeated taps, so one burst does not call setPage more
    // than once.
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
    VerificationFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.txtHeader = null;
    target.txtInfo = null;
    target.btnSubAction = null;
    target.btnAction = null;

    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
