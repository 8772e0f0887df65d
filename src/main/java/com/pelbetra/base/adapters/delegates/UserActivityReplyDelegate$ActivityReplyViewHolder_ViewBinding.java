/*
 * Connects the reply row holder's four view fields to their views by id, and nulls them on unbind.
 * unbind is single-use: it drops the target first, so a second call throws at the null check. The
 * four fields are the text line, the post frame, the comment view and the reply view.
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
import com.pelbetra.base.views.PostReplyView;

public class UserActivityReplyDelegate$ActivityReplyViewHolder_ViewBinding implements Unbinder {
  private UserActivityReplyDelegate.ActivityReplyViewHolder target;

  @UiThread
  public UserActivityReplyDelegate$ActivityReplyViewHolder_ViewBinding(
      UserActivityReplyDelegate.ActivityReplyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type. The quoted field
    // name is used only in that error message.
    target.repliedText = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_reply_text, "field 'repliedText'", TextView.class);
    target.postFrame = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_reply_post_frame, "field 'postFrame'", FrameLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_reply_comment, "field 'commentView'", PostCommentView.class);
    // The reply view is looked up as a PostReplyView, distinct from the PostCommentView above it.
    target.replyView = Utils.findRequiredViewAsType(source, R.id.delegate_user_activity_reply_reply, "field 'replyView'", PostReplyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityReplyDelegate.ActivityReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets a repeat unbind hit the check above.
    this.target = null;

    target.repliedText = null;
    target.postFrame = null;
    target.commentView = null;
    target.replyView = null;
  }
}
