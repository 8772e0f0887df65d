/*
 * Butter Knife view binding for the account sheet. It looks up the sheet's three views in the
 * given root, stores them in the activity's fields, and wires debounced clicks to the two
 * handlers. unbind reverses all of this once.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds the account sheet's background, list and add row; clicks on the background and the add
 * row go to onClickBackground and onClickAdd.
 */
public class AccountPickerSheetActivity_ViewBinding implements Unbinder {
  private AccountPickerSheetActivity target;

  private View viewBackground;
  private View viewAdd;

  @UiThread
  public AccountPickerSheetActivity_ViewBinding(AccountPickerSheetActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountPickerSheetActivity_ViewBinding(final AccountPickerSheetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.activity_account_picker_sheet_background, "field 'background' and method 'onClickBackground'");
    target.background = view;
    viewBackground = view;
    // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackground();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_account_picker_sheet_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_account_picker_sheet_add, "field 'txtAdd' and method 'onClickAdd'");
    // castView fails with a message naming txtAdd when the view is not a TextView.
    target.txtAdd = Utils.castView(view, R.id.activity_account_picker_sheet_add, "field 'txtAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPickerSheetActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.recyclerView = null;
    target.txtAdd = null;

    // Removing the listeners stops the kept views from holding the activity after unbinding.
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
