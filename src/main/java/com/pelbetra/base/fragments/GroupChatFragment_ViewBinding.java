/*
 * Binds GroupChatFragment's gradient view and zero-state layout from the inflated layout, failing
 * if either is absent. unbind nulls both fields, and a second unbind throws.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class GroupChatFragment_ViewBinding implements Unbinder {
  private GroupChatFragment target;

  @UiThread
  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    // Stored as a plain View, so no type check is needed for the gradient.
    target.viewGradient = Utils.findRequiredView(source, R.id.fragment_group_chat_gradient, "field 'viewGradient'");
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_group_chat_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.viewGradient = null;
    target.zeroStateLayout = null;
  }
}
