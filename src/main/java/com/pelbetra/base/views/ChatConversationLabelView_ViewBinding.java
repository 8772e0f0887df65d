/*
 * Assigns ChatConversationLabelView's handles and details labels from views found by id under a
 * source view, and unbind clears those fields and the target reference.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatConversationLabelView_ViewBinding implements Unbinder {
  private ChatConversationLabelView target;

  @UiThread
  public ChatConversationLabelView_ViewBinding(ChatConversationLabelView target) {
    this(target, target);
  }

  @UiThread
  public ChatConversationLabelView_ViewBinding(ChatConversationLabelView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an AppCompatTextView, so
    // construction fails fast on a mismatched layout.
    target.handlesLabel = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_label_handles, "field 'handlesLabel'", AppCompatTextView.class);
    target.detailLabel = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_label_details, "field 'detailLabel'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationLabelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handlesLabel = null;
    target.detailLabel = null;
  }
}
