/*
 * Binds the single input text view of a TextCustomFieldView and sends its clicks to onFocus. The
 * same child is both the field and the click source, so one lookup is cast instead of searching
 * twice. unbind clears the field and the listener, and only one call is allowed.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class TextCustomFieldView_ViewBinding implements Unbinder {
  private TextCustomFieldView target;

  private View view2131297373;

  @UiThread
  public TextCustomFieldView_ViewBinding(TextCustomFieldView target) {
    this(target, target);
  }

  @UiThread
  public TextCustomFieldView_ViewBinding(final TextCustomFieldView target, View source) {
    this.target = target;

    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    View view = Utils.findRequiredView(source, R.id.view_custom_field_input, "field 'inputTextView' and method 'onFocus'");
    target.inputTextView = Utils.castView(view, R.id.view_custom_field_input, "field 'inputTextView'", TextView.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFocus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextCustomFieldView target = this.target;
    // target is nulled by the first unbind, so a repeated call throws instead of touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTextView = null;

    view2131297373.setOnClickListener(null);
    view2131297373 = null;
  }
}
