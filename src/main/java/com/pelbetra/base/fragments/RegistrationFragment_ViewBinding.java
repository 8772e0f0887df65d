/*
 * Binds RegistrationFragment's view fields to views found under a root view and routes taps on the
 * legal text and the action button to onClickLegal and onClickAction. unbind undoes all of this
 * and works only once per binding.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  /**
   * Kept so unbind can detach the legal-text click listener.
   */
  private View view2131296940;

  /**
   * Kept so unbind can detach the action-button click listener.
   */
  private View view2131296932;

  @UiThread
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with the quoted field description, so
    // layout mismatches show up at bind time instead of on first use.
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_registration_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_registration_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpFirstName = Utils.findRequiredViewAsType(source, R.id.fragment_registration_first_name, "field 'inpFirstName'", HoneyInputView.class);
    target.inpLastName = Utils.findRequiredViewAsType(source, R.id.fragment_registration_last_name, "field 'inpLastName'", HoneyInputView.class);
    target.inpEmail = Utils.findRequiredViewAsType(source, R.id.fragment_registration_email, "field 'inpEmail'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_registration_footer, "field 'footer'", RelativeLayout.class);
    target.checkBoxTOS = Utils.findRequiredViewAsType(source, R.id.fragment_registration_radio, "field 'checkBoxTOS'", CheckBox.class);
    // Looked up once as a plain View so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.fragment_registration_sub_action, "field 'txtSubAction' and method 'onClickLegal'");
    target.txtSubAction = Utils.castView(view, R.id.fragment_registration_sub_action, "field 'txtSubAction'", TextView.class);
    view2131296940 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which also limits double submissions
    // through onClickAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLegal();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_registration_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_registration_action, "field 'btnAction'", HoneyActionView.class);
    view2131296932 = view;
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
    RegistrationFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment lives on; code running
    // after unbind sees null.
    target.root = null;
    target.navBar = null;
    target.inpFirstName = null;
    target.inpLastName = null;
    target.inpEmail = null;
    target.footer = null;
    target.checkBoxTOS = null;
    target.txtSubAction = null;
    target.btnAction = null;

    // Removing the listeners drops their references back to the fragment.
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
  }
}
