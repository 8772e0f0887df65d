/*
 * Connects PrivacyPolicyActivity's fields to views in its layout, wires the action click, and
 * undoes both in unbind. The constructor looks up each required view by id under the source view
 * and writes it straight into the activity's fields. unbind nulls those fields and detaches the
 * listener, and each binding may be unbound only once.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds PrivacyPolicyActivity's views and routes clicks on the action button to action().
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means this binding has already been
   * unbound.
   */
  private PrivacyPolicyActivity target;

  /**
   * Keeps the action view so unbind can detach its listener after the activity's field has been
   * nulled.
   */
  private View view2131558801;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Binding against the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_privacy_policy_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.activity_privacy_policy_subtitle, "field 'subtitle'", TextView.class);
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.activity_privacy_policy_policy, "field 'privacyText'", TextView.class);
    // The action view doubles as field and click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.activity_privacy_policy_action, "field 'actionButton' and method 'action'");
    target.actionButton = Utils.castView(view, R.id.activity_privacy_policy_action, "field 'actionButton'", TextView.class);
    view2131558801 = view;
    // Debounced so a rapid double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.privacyText = null;
    target.actionButton = null;

    // Clears the listener so the view no longer holds a reference to the activity.
    view2131558801.setOnClickListener(null);
    view2131558801 = null;
  }
}
