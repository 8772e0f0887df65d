/*
 * Fills UserEditButtonView's container, icon and text fields from its layout, and sets them back
 * to null on unbind.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserEditButtonView_ViewBinding implements Unbinder {
  private UserEditButtonView target;

  @UiThread
  public UserEditButtonView_ViewBinding(UserEditButtonView target) {
    // Searches the view's own hierarchy, the same pairing as ButterKnife.bind(this, this).
    this(target, target);
  }

  @UiThread
  public UserEditButtonView_ViewBinding(UserEditButtonView target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and the view to be of the declared class.
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.view_user_edit_button_container, "field 'actionContainer'", RelativeLayout.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.view_user_edit_button_icon, "field 'actionIcon'", ImageView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.view_user_edit_button_text, "field 'actionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditButtonView target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionContainer = null;
    target.actionIcon = null;
    target.actionText = null;
  }
}
