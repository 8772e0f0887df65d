/*
 * Connects SignInAsActivity's username and action fields to their views, sends the action's clicks
 * to onClickAction, and clears all of it in unbind. The one-argument constructor binds against the
 * window's decor view, so the content view must already be set.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds the username input and the action of SignInAsActivity; the action's click goes to
 * onClickAction.
 */
public class SignInAsActivity_ViewBinding implements Unbinder {
  private SignInAsActivity target;

  /**
   * Kept so unbind can detach the click listener after btnAction has been nulled.
   */
  private View viewAction;

  @UiThread
  public SignInAsActivity_ViewBinding(SignInAsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInAsActivity_ViewBinding(final SignInAsActivity target, View source) {
    this.target = target;

    View view;
    target.inpUsername = Utils.findRequiredViewAsType(source, R.id.activity_sign_in_as_username, "field 'inpUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_sign_in_as_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.activity_sign_in_as_action, "field 'btnAction'", TextView.class);
    viewAction = view;
    // DebouncingOnClickListener drops clicks that follow too closely, on top of the button being
    // disabled during a request.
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
    SignInAsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inpUsername = null;
    target.btnAction = null;

    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
