/*
 * Fills BooleanCustomFieldView's switch and on/off label fields by looking them up by id under a
 * source view, and unbind later nulls them and marks the binding spent.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class BooleanCustomFieldView_ViewBinding implements Unbinder {
  private BooleanCustomFieldView target;

  @UiThread
  public BooleanCustomFieldView_ViewBinding(BooleanCustomFieldView target) {
    this(target, target);
  }

  @UiThread
  public BooleanCustomFieldView_ViewBinding(BooleanCustomFieldView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, so the
    // layout must contain both children with these types.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.view_custom_field_boolean_switch, "field 'switchView'", Switch.class);
    target.onOffView = Utils.findRequiredViewAsType(source, R.id.view_custom_field_boolean_on_off_label, "field 'onOffView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooleanCustomFieldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
    target.onOffView = null;
  }
}
