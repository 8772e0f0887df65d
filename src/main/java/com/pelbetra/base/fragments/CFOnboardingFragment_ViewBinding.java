/*
 * Binds CFOnboardingFragment's views by id and wires its action button to onClickAction, and
 * unbind reverses both. The button view is kept in actionView so unbind can remove the click
 * listener that the constructor added.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class CFOnboardingFragment_ViewBinding implements Unbinder {
  private CFOnboardingFragment target;

  private View actionView;

  @UiThread
  public CFOnboardingFragment_ViewBinding(CFOnboardingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_nav, "field 'navBar'", HoneyNavigationView.class);
    target.containerFields = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_fields, "field 'containerFields'", LinearLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_footer, "field 'footer'", RelativeLayout.class);
    target.txtSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_sub_action, "field 'txtSubAction'", TextView.class);
    // The button is looked up once as a plain View, then cast to HoneyActionView for the field,
    // and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_cf_onboarding_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_cf_onboarding_action, "field 'btnAction'", HoneyActionView.class);
    actionView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap runs onClickAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CFOnboardingFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.containerFields = null;
    target.footer = null;
    target.txtSubAction = null;
    target.btnAction = null;

    // Removing the listener drops its reference to the fragment.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
