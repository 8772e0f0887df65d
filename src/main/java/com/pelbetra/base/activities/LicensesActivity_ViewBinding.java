/*
 * Ties LicensesActivity's licenseText field to the TextView with id activity_licenses_licenses,
 * and clears that field again on unbind; the binding keeps a reference to the activity only until
 * unbind runs.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class LicensesActivity_ViewBinding implements Unbinder {
  private LicensesActivity target;

  @UiThread
  public LicensesActivity_ViewBinding(LicensesActivity target) {
    // With no root given, the lookup searches the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicensesActivity_ViewBinding(LicensesActivity target, View source) {
    this.target = target;

    target.licenseText = Utils.findRequiredViewAsType(source, R.id.activity_licenses_licenses, "field 'licenseText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicensesActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.licenseText = null;
  }
}
