/*
 * Looks up SettingToggleView's label, switch and progress bar by id under a source view and
 * assigns them to its fields. The lookups run in the constructor and fail, naming the field in the
 * message, if an id is missing or has another type. unbind nulls the three fields and throws if
 * called a second time, because the first call clears the target reference.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class SettingToggleView_ViewBinding implements Unbinder {
  private SettingToggleView target;

  @UiThread
  public SettingToggleView_ViewBinding(SettingToggleView target) {
    // The view is its own search root, so the ids must be among its descendants.
    this(target, target);
  }

  @UiThread
  public SettingToggleView_ViewBinding(SettingToggleView target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.view_setting_toggle_label, "field 'labelView'", TextView.class);
    target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.view_setting_toggle_switch, "field 'toggleSwitch'", SwitchCompat.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_setting_toggle_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingToggleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.toggleSwitch = null;
    target.progressBar = null;
  }
}
