/*
 * Looks up the follow row's five child views by id and assigns them to the view holder's fields;
 * unbind nulls them again. Each lookup is required, so a missing id or a view of another class
 * makes construction throw, naming the field. The container is bound as a LinearLayout because the
 * delegate adds small avatars to it. Unbind may run only once.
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

public class ActivityFollowDelegate$ActivityFollowViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private ActivityFollowDelegate.ActivityFollowViewHolder target;

  @UiThread
  public ActivityFollowDelegate$ActivityFollowViewHolder_ViewBinding(ActivityFollowDelegate.ActivityFollowViewHolder target,
      View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.delegate_activity_follow_view_group, "field 'viewGroup'", RelativeLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_follow_user_view, "field 'userView'", UserViewRounded.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.delegate_activity_follow_description, "field 'description'", TextView.class);
    // The container must be a LinearLayout, or the typed lookup throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_activity_follow_content_container, "field 'container'", LinearLayout.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.delegate_activity_follow_action_view, "field 'actionView'", ActivityActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFollowDelegate.ActivityFollowViewHolder target = this.target;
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
