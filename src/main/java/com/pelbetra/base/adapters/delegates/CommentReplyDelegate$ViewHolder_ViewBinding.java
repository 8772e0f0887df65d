/*
 * Looks up the reply view inside a CommentReplyDelegate row and stores it on the holder, then
 * clears that reference on unbind; the constructor must run before unbind, and unbind works only
 * once.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostReplyView;

public class CommentReplyDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommentReplyDelegate.ViewHolder target;

  @UiThread
  public CommentReplyDelegate$ViewHolder_ViewBinding(CommentReplyDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.postReplyView = Utils.findRequiredViewAsType(source, R.id.delegate_comment_reply_reply_view, "field 'postReplyView'", PostReplyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyDelegate.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postReplyView = null;
  }
}
