/*
 * Looks up the seven child views of a received-message row by resource id, stores them in the
 * holder's fields, and clears them again on unbind. The constructor fills every field at once. The
 * stored target marks the binding as live, so unbind may run only once.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ChatMentionView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatNameView;
import com.pelbetra.base.views.ChatOptionsView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

public class GroupChatTextReceivedDelegate$ChatTextReceivedViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. unbind sets it to null, which is how a second
   * unbind call is detected and rejected.
   */
  private GroupChatTextReceivedDelegate.ChatTextReceivedViewHolder target;

  @UiThread
  public GroupChatTextReceivedDelegate$ChatTextReceivedViewHolder_ViewBinding(GroupChatTextReceivedDelegate.ChatTextReceivedViewHolder target,
                                                                              View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the view is
    // missing or has another type, the lookup throws, and the quoted field name goes into the
    // error message. A layout lacking any of these ids therefore fails when the binding is
    // constructed, not later during a bind.
    target.time = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_received_time, "field 'time'", ChatTimeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_received_container, "field 'container'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_received_icon, "field 'icon'", ChatUserView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_received_username, "field 'name'", ChatNameView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_received_text, "field 'text'", ChatMessageView.class);
    target.mention = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_received_mention, "field 'mention'", ChatMentionView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_received_options, "field 'options'", ChatOptionsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatTextReceivedDelegate.ChatTextReceivedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.time = null;
    target.container = null;
    target.icon = null;
    target.name = null;
    target.text = null;
    target.mention = null;
    target.options = null;
  }
}
