/*
 * Fills and clears the two TextView fields of CreatePickerView by id, following the ButterKnife
 * Unbinder contract.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class CreatePickerView_ViewBinding implements Unbinder {
  private CreatePickerView target;

  @UiThread
  public CreatePickerView_ViewBinding(CreatePickerView target) {
    // Uses the view itself as the root for id lookups.
    this(target, target);
  }

  @UiThread
  public CreatePickerView_ViewBinding(CreatePickerView target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or is not a TextView.
    target.pickerAction = Utils.findRequiredViewAsType(source, R.id.view_create_picker_action, "field 'pickerAction'", TextView.class);
    target.pickerCounter = Utils.findRequiredViewAsType(source, R.id.view_create_picker_counter, "field 'pickerCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePickerView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerAction = null;
    target.pickerCounter = null;
  }
}
