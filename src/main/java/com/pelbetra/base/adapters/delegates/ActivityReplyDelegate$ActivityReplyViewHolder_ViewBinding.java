/*
 * Binds the five view fields of an ActivityReplyDelegate.ActivityReplyViewHolder to the views with
 * matching ids under a source view, and nulls them again in unbind. The constructor assigns each
 * found view to its field. unbind clears the same fields and may run only once per binding.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.ActivityBubbleView;
import com.pelbetra.base.views.UserViewRounded;

public class ActivityReplyDelegate$ActivityReplyViewHolder_ViewBinding implements Unbinder {
  private ActivityReplyDelegate.ActivityReplyViewHolder target;

  @UiThread
  public ActivityReplyDelegate$ActivityReplyViewHolder_ViewBinding(ActivityReplyDelegate.ActivityReplyViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is missing or the view has the wrong class.
    // The quoted field name is used in the failure message.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.delegate_activity_reply_view_group, "field 'viewGroup'", RelativeLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_reply_user_view, "field 'userView'", UserViewRounded.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.delegate_activity_reply_description, "field 'description'", TextView.class);
    // The reply row's container is an ActivityBubbleView, the same type the mention row uses.
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_activity_reply_content_container, "field 'container'", ActivityBubbleView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_reply_action_view, "field 'actionView'", ActivityActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReplyDelegate.ActivityReplyViewHolder target = this.target;
    // A repeated unbind sees a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, which marks this binding as spent.
    this.target = null;

    target.viewGroup = null;
    target.userView = null;
    target.description = null;
    target.container = null;
    target.actionView = null;
  }
}
