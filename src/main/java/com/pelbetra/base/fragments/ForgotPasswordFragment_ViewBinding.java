/*
 * Created by ButterKnife.bind. It looks up each annotated view of ForgotPasswordFragment by id in
 * the inflated layout and assigns it to the fragment's fields. It also routes clicks on the action
 * button to onClickAction. Each lookup throws if the view is missing or has the wrong type. unbind
 * undoes all of this and may be called only once.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View btnActionView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpEmail = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_email, "field 'inpEmail'", HoneyInputView.class);
    target.inpSlug = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_slug, "field 'inpSlug'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_footer, "field 'footer'", RelativeLayout.class);
    // The action view is fetched once, cast for the field, and kept in btnActionView. This lets
    // unbind remove its click listener even after the fragment field is nulled.
    view = Utils.findRequiredView(source, R.id.fragment_forgot_password_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_forgot_password_action, "field 'btnAction'", HoneyActionView.class);
    btnActionView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap sends one reset request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.inpEmail = null;
    target.inpSlug = null;
    target.footer = null;
    target.btnAction = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // anonymous click handler.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
