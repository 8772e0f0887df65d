/*
 * Binds the five view fields of an ActivityLikeDelegate.ActivityLikeViewHolder to the views with
 * matching ids under a source view, and clears them again in unbind. The constructor looks each
 * view up and assigns it. unbind nulls the same fields. Each binding can be unbound only once.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.UserViewRounded;

public class ActivityLikeDelegate$ActivityLikeViewHolder_ViewBinding implements Unbinder {
  private ActivityLikeDelegate.ActivityLikeViewHolder target;

  @UiThread
  public ActivityLikeDelegate$ActivityLikeViewHolder_ViewBinding(ActivityLikeDelegate.ActivityLikeViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is missing or the view is not of the given
    // class. The quoted field name goes into that failure message.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.delegate_activity_like_view_group, "field 'viewGroup'", RelativeLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_like_user_view, "field 'userView'", UserViewRounded.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.delegate_activity_like_description, "field 'description'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_activity_like_content_container, "field 'container'", LinearLayout.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_like_action_view, "field 'actionView'", ActivityActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLikeDelegate.ActivityLikeViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which marks this binding as used.
    this.target = null;

    target.viewGroup = null;
    target.userView = null;
    target.description = null;
    target.container = null;
    target.actionView = null;
  }
}
