/*
 * Connects SignInFragment to its layout. The constructor stores the navigation bar and the three
 * inputs as typed fields, and finds the forgot link and the three buttons, stores them and gives
 * each a debounced listener that calls the fragment's click method. Those four views are kept here
 * so unbind can remove their listeners. unbind clears the fragment's fields and may run only once.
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
import com.pelbetra.base.views.HoneyButtonView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;

/**
 * Binds the sign-in page's views and routes the clicks of its action, forgot-password and social
 * buttons.
 */
public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SignInFragment target;

  /**
   * The four views carrying listeners, kept only so unbind can detach them.
   */
  private View viewForgot;
  private View viewFacebook;
  private View viewTwitter;
  private View viewAction;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // These four views are stored only and get no listener.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpEmail = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_email, "field 'inpEmail'", HoneyInputView.class);
    target.inpPassword = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_password, "field 'inpPassword'", HoneyInputView.class);
    target.inpSlug = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_slug, "field 'inpSlug'", HoneyInputView.class);
    // Found once as a plain View, then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_forgot, "field 'txtForgot' and method 'onClickForgot'");
    target.txtForgot = Utils.castView(view, R.id.fragment_sign_in_forgot, "field 'txtForgot'", TextView.class);
    viewForgot = view;
    // Repeated taps in quick succession reach onClickForgot only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_facebook, "field 'btnFacebook' and method 'onClickFacebook'");
    target.btnFacebook = Utils.castView(view, R.id.fragment_sign_in_facebook, "field 'btnFacebook'", HoneyButtonView.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_twitter, "field 'btnTwitter' and method 'onClickTwitter'");
    target.btnTwitter = Utils.castView(view, R.id.fragment_sign_in_twitter, "field 'btnTwitter'", HoneyButtonView.class);
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_sign_in_action, "field 'btnAction'", HoneyActionView.class);
    viewAction = view;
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
    SignInFragment target = this.target;
    // A second call throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.inpEmail = null;
    target.inpPassword = null;
    target.inpSlug = null;
    target.txtForgot = null;
    target.btnFacebook = null;
    target.btnTwitter = null;
    target.btnAction = null;

    // Listeners are removed before the views are dropped, so no view keeps calling into the
    // fragment.
    viewForgot.setOnClickListener(null);
    viewForgot = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
