/*
 * Finds the comment view inside a CommentViewDelegate row, stores it on the holder, and drops that
 * reference on unbind; unbind is valid only once after construction.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostCommentView;

public class CommentViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommentViewDelegate.ViewHolder target;

  @UiThread
  public CommentViewDelegate$ViewHolder_ViewBinding(CommentViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.postCommentView = Utils.findRequiredViewAsType(source, R.id.delegate_comment_view_comment_view, "field 'postCommentView'", PostCommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewDelegate.ViewHolder target = this.target;
    // Clearing target just below means any repeated unbind call reaches this check and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postCommentView = null;
  }
}
