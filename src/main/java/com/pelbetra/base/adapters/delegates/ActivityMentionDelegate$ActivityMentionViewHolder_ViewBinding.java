/*
 * Binds the five view fields of an ActivityMentionDelegate.ActivityMentionViewHolder to the views
 * with matching ids under a source view, and clears them in unbind. Each lookup assigns the found
 * view to its field. unbind nulls the same fields. Each binding may be unbound only once.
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

public class ActivityMentionDelegate$ActivityMentionViewHolder_ViewBinding implements Unbinder {
  private ActivityMentionDelegate.ActivityMentionViewHolder target;

  @UiThread
  public ActivityMentionDelegate$ActivityMentionViewHolder_ViewBinding(ActivityMentionDelegate.ActivityMentionViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent or the view is of another class. The
    // quoted field name appears in that failure message.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.delegate_activity_mention_view_group, "field 'viewGroup'", RelativeLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_mention_user_view, "field 'userView'", UserViewRounded.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.delegate_activity_mention_description, "field 'description'", TextView.class);
    // Here the container is an ActivityBubbleView, not the LinearLayout used by the like row.
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_activity_mention_content_container, "field 'container'", ActivityBubbleView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_mention_action_view, "field 'actionView'", ActivityActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMentionDelegate.ActivityMentionViewHolder target = this.target;
    // Calling unbind again finds target already null and throws, instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binding counts as used even while the fields
    // are being nulled.
    this.target = null;

    target.viewGroup = null;
    target.userView = null;
    target.description = null;
    target.container = null;
    target.actionView = null;
  }
}
