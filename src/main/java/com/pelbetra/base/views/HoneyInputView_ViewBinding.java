/*
 * Binds HoneyInputView's input, image and detail fields by id, using the view itself as the search
 * root, and releases them on unbind.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class HoneyInputView_ViewBinding implements Unbinder {
  private HoneyInputView target;

  @UiThread
  public HoneyInputView_ViewBinding(HoneyInputView target) {
    this(target, target);
  }

  @UiThread
  public HoneyInputView_ViewBinding(HoneyInputView target, View source) {
    this.target = target;

    // The EditText, ImageView and TextView classes must match the layout's views for these ids, or
    // the lookup fails and names the field.
    target.input = Utils.findRequiredViewAsType(source, R.id.view_honey_input_input, "field 'input'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.view_honey_input_drawable, "field 'image'", ImageView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.view_honey_input_detail, "field 'detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoneyInputView target = this.target;
    // Target is cleared on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.image = null;
    target.detail = null;
  }
}
