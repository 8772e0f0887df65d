/*
 * Looks up the time, container, avatar and text views of a sent-message row by id, stores them in
 * the holder, and clears them on unbind. The target becomes null after the first unbind, so a
 * second call throws.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

public class GroupChatTextSentDelegate$ChatTextSentViewHolder_ViewBinding implements Unbinder {
  private GroupChatTextSentDelegate.ChatTextSentViewHolder target;

  @UiThread
  public GroupChatTextSentDelegate$ChatTextSentViewHolder_ViewBinding(GroupChatTextSentDelegate.ChatTextSentViewHolder target,
                                                                      View source) {
    this.target = target;

    // Throws at construction if any id is missing from source or names a view of another type, and
    // names the field in the message.
    target.time = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_sent_time, "field 'time'", ChatTimeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_sent_container, "field 'container'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_sent_icon, "field 'icon'", ChatUserView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_sent_text, "field 'text'", ChatMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatTextSentDelegate.ChatTextSentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer points at the row's views.
    target.time = null;
    target.container = null;
    target.icon = null;
    target.text = null;
  }
}
