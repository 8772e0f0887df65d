/*
 * Fills UserFollowButtonView's container, icon and text fields from its layout, and clears them on
 * unbind; a second unbind throws.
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

public class UserFollowButtonView_ViewBinding implements Unbinder {
  private UserFollowButtonView target;

  @UiThread
  public UserFollowButtonView_ViewBinding(UserFollowButtonView target) {
    // The view is both the target and the hierarchy searched for the ids.
    this(target, target);
  }

  @UiThread
  public UserFollowButtonView_ViewBinding(UserFollowButtonView target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and the view to be of the declared class,
    // otherwise it fails with an exception naming the field.
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.view_user_follow_button_container, "field 'actionContainer'", RelativeLayout.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.view_user_follow_button_icon, "field 'actionIcon'", ImageView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.view_user_follow_button_text, "field 'actionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowButtonView target = this.target;
    // target is nulled right after this check, so a repeat unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionContainer = null;
    target.actionIcon = null;
    target.actionText = null;
  }
}
