/*
 * Looks up the dialog's seven layout views by id and stores them in the HoneyDialogModal's fields,
 * then clears those fields again on unbind. A binding holds its target only until unbind, and
 * unbind may run once.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class HoneyDialogModal_ViewBinding implements Unbinder {
  private HoneyDialogModal target;

  @UiThread
  public HoneyDialogModal_ViewBinding(HoneyDialogModal target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set; the dialog's constructors call setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoneyDialogModal_ViewBinding(HoneyDialogModal target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. The quoted
    // field name appears in the error raised when a required view is missing or has another type.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.view_honey_dialog_header_text, "field 'headerTextView'", AppCompatTextView.class);
    target.textBodyView = Utils.findRequiredViewAsType(source, R.id.view_honey_dialog_body_text, "field 'textBodyView'", AppCompatTextView.class);
    target.containerBtns = Utils.findRequiredViewAsType(source, R.id.view_honey_dialog_button_container, "field 'containerBtns'", LinearLayout.class);
    target.positiveBtn = Utils.findRequiredViewAsType(source, R.id.view_honey_dialog_button_positive, "field 'positiveBtn'", AppCompatButton.class);
    target.negativeBtn = Utils.findRequiredViewAsType(source, R.id.view_honey_dialog_button_negative, "field 'negativeBtn'", AppCompatButton.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.view_honey_dialog_bg, "field 'background'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.view_honey_dialog_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoneyDialogModal target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail here rather than pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.textBodyView = null;
    target.containerBtns = null;
    target.positiveBtn = null;
    target.negativeBtn = null;
    target.background = null;
    target.container = null;
  }
}
