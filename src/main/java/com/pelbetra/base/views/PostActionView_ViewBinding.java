/*
 * Sets the five PostActionView fields (the comment icon, the like icon, the share and menu
 * buttons, and the reply text) from views in its inflated layout, and clears them again on unbind.
 * Each lookup throws if its id is missing or has the wrong type, so the layout must contain all
 * five views. After unbind, PostActionView methods that use these fields, such as setPost, would
 * read null.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostActionView_ViewBinding implements Unbinder {
  private PostActionView target;

  @UiThread
  public PostActionView_ViewBinding(PostActionView target) {
    // The view is its own search root.
    this(target, target);
  }

  @UiThread
  public PostActionView_ViewBinding(PostActionView target, View source) {
    this.target = target;

    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.view_post_action_comment_icon, "field 'commentIcon'", CommentIconView.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.view_post_action_like_icon, "field 'likeIcon'", LikeIconView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.view_post_action_share, "field 'shareButton'", AppCompatImageButton.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.view_post_action_menu, "field 'menuButton'", AppCompatImageButton.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.view_post_action_reply, "field 'replyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws.
    this.target = null;

    target.commentIcon = null;
    target.likeIcon = null;
    target.shareButton = null;
    target.menuButton = null;
    target.replyText = null;
  }
}
