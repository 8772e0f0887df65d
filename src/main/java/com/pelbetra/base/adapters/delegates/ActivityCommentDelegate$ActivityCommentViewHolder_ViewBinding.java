/*
 * Looks up the comment row's five child views by id and assigns them to the view holder's fields.
 * Binding happens once in the constructor, and unbind releases the fields. Each lookup is
 * required: a missing id or a view of another class makes construction throw, and the quoted field
 * name appears in that error. Unbind may run only once.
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

public class ActivityCommentDelegate$ActivityCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private ActivityCommentDelegate.ActivityCommentViewHolder target;

  @UiThread
  public ActivityCommentDelegate$ActivityCommentViewHolder_ViewBinding(ActivityCommentDelegate.ActivityCommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the found view to the class given; the string names the holder field for
    // error messages.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.delegate_activity_comment_view_group, "field 'viewGroup'", RelativeLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_comment_user_view, "field 'userView'", UserViewRounded.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.delegate_activity_comment_description, "field 'description'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_activity_comment_content_container, "field 'container'", ActivityBubbleView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_comment_action_view, "field 'actionView'", ActivityActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommentDelegate.ActivityCommentViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.viewGroup = null;
    target.userView = null;
    target.description = null;
    target.container = null;
    target.actionView = null;
  }
}
