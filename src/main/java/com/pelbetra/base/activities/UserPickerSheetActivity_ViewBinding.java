/*
 * Binds the picker's search field, list and done button with ButterKnife, and sends done clicks to
 * clickDone through a debouncing listener. The constructor requires each view under the root.
 * Unbind nulls the fields, detaches the done listener and throws if called again.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds the search field, the list and the done button with its click, and clears them in unbind.
 */
public class UserPickerSheetActivity_ViewBinding implements Unbinder {
  private UserPickerSheetActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields are cleared.
   */
  private View viewDone;

  @UiThread
  public UserPickerSheetActivity_ViewBinding(UserPickerSheetActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPickerSheetActivity_ViewBinding(final UserPickerSheetActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.activity_user_picker_sheet_search, "field 'search'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.activity_user_picker_sheet_recycler, "field 'recycler'", RecyclerView.class);
    // One lookup serves both the done field and its click, so the two stay the same view.
    view = Utils.findRequiredView(source, R.id.activity_user_picker_sheet_done, "field 'done' and method 'clickDone'");
    target.done = Utils.castView(view, R.id.activity_user_picker_sheet_done, "field 'done'", TextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPickerSheetActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.recycler = null;
    target.done = null;

    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
