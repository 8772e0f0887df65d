/*
 * ButterKnife binder for PostCommentDelegate.ViewHolder. The constructor resolves the comment view
 * and the reply container by id within the item view and assigns them to the holder. unbind
 * releases both fields and can run only once, since it clears target before returning.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostCommentView;

public class PostCommentDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PostCommentDelegate.ViewHolder target;

  @UiThread
  public PostCommentDelegate$ViewHolder_ViewBinding(PostCommentDelegate.ViewHolder target, View source) {
    this.target = target;

    // The postReplyView field holds a PostCommentView, and the lookup fails at bind time if the
    // view with this id has any other type.
    target.postReplyView = Utils.findRequiredViewAsType(source, R.id.delegate_post_comment_comment_view, "field 'postReplyView'", PostCommentView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.delegate_post_comment_reply_layout, "field 'replyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postReplyView = null;
    target.replyLayout = null;
  }
}
