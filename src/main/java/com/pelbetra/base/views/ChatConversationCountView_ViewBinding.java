/*
 * Looks up ChatConversationCountView's circle shape and label by id under a source view and
 * assigns them to its fields; unbind nulls them and the stored target.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

public class ChatConversationCountView_ViewBinding implements Unbinder {
  private ChatConversationCountView target;

  @UiThread
  public ChatConversationCountView_ViewBinding(ChatConversationCountView target) {
    // The single-argument form searches within the count view itself.
    this(target, target);
  }

  @UiThread
  public ChatConversationCountView_ViewBinding(ChatConversationCountView target, View source) {
    this.target = target;

    target.shape = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_count_shape, "field 'shape'", CircleView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_count_label, "field 'label'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationCountView target = this.target;
    // A binding can be cleared once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shape = null;
    target.label = null;
  }
}
