/*
 * Looks up the info text and three buttons by id and assigns them to the fragment's fields. No
 * click listeners are bound here, because WelcomeFragment sets its button listeners in
 * setUpButtons. unbind clears the four fields.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyButtonView;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_welcome_info, "field 'txtInfo'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.fragment_welcome_button_1, "field 'btn1'", HoneyButtonView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.fragment_welcome_button_2, "field 'btn2'", HoneyButtonView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.fragment_welcome_button_3, "field 'btn3'", HoneyButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInfo = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
  }
}
