/*
 * Connects a UserSearchAdapter.ViewHolder to its row views. The constructor finds the icon, name,
 * username and follow button by id in source and casts each to its field's type, and unbind sets
 * them back to null. Clearing target marks the binding as released, so a repeated unbind throws
 * instead of running twice.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSearchAdapter.ViewHolder target;

  @UiThread
  public UserSearchAdapter$ViewHolder_ViewBinding(UserSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, with the field name in the error
    // message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.adapter_search_user_view_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_search_user_view_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.adapter_search_user_view_username, "field 'username'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.adapter_search_user_view_follow_button, "field 'followButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.username = null;
    target.followButton = null;
  }
}
