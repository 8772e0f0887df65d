/*
 * Connects the like row holder's text and post-frame fields to their views by id, and nulls them
 * on unbind. A second unbind throws, because the first one already dropped the target reference.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserActivityLikeDelegate$ActivityLikeViewHolder_ViewBinding implements Unbinder {
  private UserActivityLikeDelegate.ActivityLikeViewHolder target;

  @UiThread
  public UserActivityLikeDelegate$ActivityLikeViewHolder_ViewBinding(
      UserActivityLikeDelegate.ActivityLikeViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type; the quoted name only
    // labels that error.
    target.likeText = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_like_text, "field 'likeText'", TextView.class);
    target.postFrame = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_like_post_frame, "field 'postFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityLikeDelegate.ActivityLikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes any later unbind fail the null check above.
    this.target = null;

    target.likeText = null;
    target.postFrame = null;
  }
}
