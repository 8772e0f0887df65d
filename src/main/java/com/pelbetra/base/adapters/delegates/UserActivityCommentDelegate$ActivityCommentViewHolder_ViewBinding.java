/*
 * Connects the comment row holder's three view fields to the views with matching ids in the
 * inflated item layout, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor creates one instance per holder. After that, unbind may be called only once: it
 * drops its own target reference first, so a second call finds it null and throws.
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
import com.pelbetra.base.views.PostCommentView;

public class UserActivityCommentDelegate$ActivityCommentViewHolder_ViewBinding implements Unbinder {
  private UserActivityCommentDelegate.ActivityCommentViewHolder target;

  @UiThread
  public UserActivityCommentDelegate$ActivityCommentViewHolder_ViewBinding(
      UserActivityCommentDelegate.ActivityCommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type. The quoted field name only labels that error.
    target.repliedText = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_comment_text, "field 'repliedText'", TextView.class);
    target.postFrame = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_comment_post_frame, "field 'postFrame'", FrameLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_comment_comment, "field 'commentView'", PostCommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityCommentDelegate.ActivityCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets the null check above reject any later
    // unbind.
    this.target = null;

    target.repliedText = null;
    target.postFrame = null;
    target.commentView = null;
  }
}
