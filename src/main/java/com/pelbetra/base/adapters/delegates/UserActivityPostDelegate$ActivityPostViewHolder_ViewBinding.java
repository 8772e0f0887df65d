/*
 * Connects the post row holder's single frame field to its view by id, and nulls it on unbind.
 * unbind can run only once; a second call throws because the target reference is already gone.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserActivityPostDelegate$ActivityPostViewHolder_ViewBinding implements Unbinder {
  private UserActivityPostDelegate.ActivityPostViewHolder target;

  @UiThread
  public UserActivityPostDelegate$ActivityPostViewHolder_ViewBinding(
      UserActivityPostDelegate.ActivityPostViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a FrameLayout.
    target.postLayout = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_post_frame, "field 'postLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityPostDelegate.ActivityPostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the field lets the check above catch repeat calls.
    this.target = null;

    target.postLayout = null;
  }
}
