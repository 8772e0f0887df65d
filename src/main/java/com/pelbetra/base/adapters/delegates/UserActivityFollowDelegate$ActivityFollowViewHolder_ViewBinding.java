/*
 * Connects the follow row holder's text and header fields to their views by id, and nulls them on
 * unbind. unbind is single-use: it drops its target first, so a repeat call hits the null check
 * and throws.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserActivityFollowView;

public class UserActivityFollowDelegate$ActivityFollowViewHolder_ViewBinding implements Unbinder {
  private UserActivityFollowDelegate.ActivityFollowViewHolder target;

  @UiThread
  public UserActivityFollowDelegate$ActivityFollowViewHolder_ViewBinding(
      UserActivityFollowDelegate.ActivityFollowViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type. The quoted
    // name appears only in that error.
    target.followText = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_follow_text, "field 'followText'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_follow_view, "field 'headerView'", UserActivityFollowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityFollowDelegate.ActivityFollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields keeps a repeat unbind from passing the check above.
    this.target = null;

    target.followText = null;
    target.headerView = null;
  }
}
