/*
 * Finds StringCustomFieldView's input by id under a source view and assigns it to inputEditText,
 * failing with the field named if it is missing or is not an EditText. unbind clears both the
 * field and the target, and throws on a second call.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class StringCustomFieldView_ViewBinding implements Unbinder {
  private StringCustomFieldView target;

  @UiThread
  public StringCustomFieldView_ViewBinding(StringCustomFieldView target) {
    // The view is its own search root.
    this(target, target);
  }

  @UiThread
  public StringCustomFieldView_ViewBinding(StringCustomFieldView target, View source) {
    this.target = target;

    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.view_custom_field_input, "field 'inputEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StringCustomFieldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEditText = null;
  }
}
