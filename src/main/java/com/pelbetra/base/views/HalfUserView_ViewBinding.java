/*
 * Fills HalfUserView's icon, name and username fields from the views with the matching ids under
 * the source view. unbind clears them again, so the target no longer holds those views.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class HalfUserView_ViewBinding implements Unbinder {
  private HalfUserView target;

  @UiThread
  public HalfUserView_ViewBinding(HalfUserView target) {
    this(target, target);
  }

  @UiThread
  public HalfUserView_ViewBinding(HalfUserView target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view has another class, so the layout must
    // contain all three views.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.view_half_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_half_user_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_half_user_username, "field 'username'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HalfUserView target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.name = null;
    target.username = null;
  }
}
