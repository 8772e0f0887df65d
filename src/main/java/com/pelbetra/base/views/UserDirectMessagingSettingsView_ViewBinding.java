/*
 * Ties UserDirectMessagingSettingsView's icon, name, username and info fields to the views of its
 * layout, checking that each is present and of the declared type. The fields are cleared again on
 * unbind.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserDirectMessagingSettingsView_ViewBinding implements Unbinder {
  private UserDirectMessagingSettingsView target;

  @UiThread
  public UserDirectMessagingSettingsView_ViewBinding(UserDirectMessagingSettingsView target) {
    // The view itself is both the target and the tree that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public UserDirectMessagingSettingsView_ViewBinding(UserDirectMessagingSettingsView target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an exception naming the field,
    // instead of showing up later as a null field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_user_direct_messaging_settings_icon, "field 'icon'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_user_direct_messaging_settings_name, "field 'name'", AppCompatTextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_user_direct_messaging_settings_username, "field 'username'", AppCompatTextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.view_user_direct_messaging_settings_info, "field 'info'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDirectMessagingSettingsView target = this.target;
    // Unbinding twice throws; target is nulled just below, so this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.username = null;
    target.info = null;
  }
}
