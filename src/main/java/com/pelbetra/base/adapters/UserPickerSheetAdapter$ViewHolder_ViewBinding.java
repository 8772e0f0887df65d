/*
 * Connects a UserPickerSheetAdapter.ViewHolder to the views of its row. The constructor looks up
 * the icon, name, username and radio button by id in source and casts each to the field's type.
 * unbind clears those fields again and drops the target reference, which is how a second unbind
 * call is detected.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ChatUserView;

public class UserPickerSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserPickerSheetAdapter.ViewHolder target;

  @UiThread
  public UserPickerSheetAdapter$ViewHolder_ViewBinding(UserPickerSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is of another type,
    // and the message names the field.
    target.user = Utils.findRequiredViewAsType(source, R.id.view_user_picker_sheet_icon, "field 'user'", ChatUserView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_user_picker_sheet_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_user_picker_sheet_username, "field 'username'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.view_user_picker_sheet_button, "field 'button'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPickerSheetAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user = null;
    target.name = null;
    target.username = null;
    target.button = null;
  }
}
