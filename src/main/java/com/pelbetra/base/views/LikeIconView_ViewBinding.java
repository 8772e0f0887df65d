/*
 * Assigns LikeIconView's likeIcon and likeCount from their ids in a source view, failing when
 * either is missing or has the wrong class. unbind() clears both.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class LikeIconView_ViewBinding implements Unbinder {
  private LikeIconView target;

  @UiThread
  public LikeIconView_ViewBinding(LikeIconView target) {
    // Searches the like view's own tree.
    this(target, target);
  }

  @UiThread
  public LikeIconView_ViewBinding(LikeIconView target, View source) {
    this.target = target;

    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.view_like_icon_likes_icon, "field 'likeIcon'", AppCompatImageView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.view_like_icon_likes_count, "field 'likeCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeIconView target = this.target;
    // A second unbind() throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeIcon = null;
    target.likeCount = null;
  }
}
