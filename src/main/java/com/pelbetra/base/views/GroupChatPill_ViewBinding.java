/*
 * Fills the container, text and icon fields of a GroupChatPill and nulls them on unbind, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the pill itself; the
 * other searches a given root. Each lookup throws when the id is missing or the view is not of the
 * expected type, so a layout mismatch fails at binding time.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupChatPill_ViewBinding implements Unbinder {
  private GroupChatPill target;

  @UiThread
  public GroupChatPill_ViewBinding(GroupChatPill target) {
    this(target, target);
  }

  @UiThread
  public GroupChatPill_ViewBinding(GroupChatPill target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.view_chat_pill_container, "field 'container'", FrameLayout.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.view_chat_pill_state, "field 'txtState'", AppCompatTextView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.view_chat_pill_state_ico, "field 'imgState'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatPill target = this.target;
    // Guards against a repeated unbind: the first call already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.txtState = null;
    target.imgState = null;
  }
}
