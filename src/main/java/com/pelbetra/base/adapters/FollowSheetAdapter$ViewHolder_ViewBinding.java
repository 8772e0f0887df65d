/*
 * Binds and clears the four views of a follow-sheet row holder. The constructor finds each view by
 * id under the row's root and stores it in the holder's field, and fails if a view is missing or
 * has the wrong type. unbind sets those fields back to null and may run only once.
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

public class FollowSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowSheetAdapter.ViewHolder target;

  @UiThread
  public FollowSheetAdapter$ViewHolder_ViewBinding(FollowSheetAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted name identifies the field in the error raised when the view is absent or has the
    // wrong type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.adapter_follow_sheet_view_user_icon, "field 'icon'", UserViewRounded.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_follow_sheet_view_user_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.adapter_follow_sheet_view_user_username, "field 'username'", TextView.class);
    target.followIcon = Utils.findRequiredViewAsType(source, R.id.adapter_follow_sheet_view_button, "field 'followIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowSheetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above throw on any later call.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.username = null;
    target.followIcon = null;
  }
}
