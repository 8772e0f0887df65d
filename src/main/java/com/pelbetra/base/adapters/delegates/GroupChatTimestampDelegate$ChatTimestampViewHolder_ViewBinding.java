/*
 * Finds the single text view of a timestamp row by id, stores it in the holder, and clears it on
 * unbind. A second unbind throws because the target is already null.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupChatTimestampDelegate$ChatTimestampViewHolder_ViewBinding implements Unbinder {
  private GroupChatTimestampDelegate.ChatTimestampViewHolder target;

  @UiThread
  public GroupChatTimestampDelegate$ChatTimestampViewHolder_ViewBinding(GroupChatTimestampDelegate.ChatTimestampViewHolder target,
                                                                        View source) {
    this.target = target;

    // Throws at construction if the layout lacks this id or the view is not a TextView.
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_timestamp_text, "field 'timestampTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatTimestampDelegate.ChatTimestampViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timestampTextView = null;
  }
}
