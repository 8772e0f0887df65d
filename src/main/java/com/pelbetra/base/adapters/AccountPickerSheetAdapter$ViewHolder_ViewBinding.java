/*
 * Looks up the four views of one account-picker row inside the row's view, stores them in the
 * ViewHolder's fields, and clears them again on unbind. Each lookup fails with an exception naming
 * the field when the id is missing from the layout or the view has another type.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserViewRounded;

public class AccountPickerSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountPickerSheetAdapter.ViewHolder target;

  @UiThread
  public AccountPickerSheetAdapter$ViewHolder_ViewBinding(AccountPickerSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.view_account_picker_user_icon, "field 'icon'", UserViewRounded.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_account_picker_user_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_account_picker_user_username, "field 'username'", TextView.class);
    target.detailIcon = Utils.findRequiredViewAsType(source, R.id.view_account_picker_user_detail_image, "field 'detailIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPickerSheetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the exception above
    // instead of running twice.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.username = null;
    target.detailIcon = null;
  }
}
