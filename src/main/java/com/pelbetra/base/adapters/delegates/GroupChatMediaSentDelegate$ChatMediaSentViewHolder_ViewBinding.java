/*
 * Assigns each view field of a sent-media chat row holder from a required child view located by
 * id, and nulls them all on unbind so the holder stops referencing the row. Both are marked for
 * the UI thread, and unbind works only once.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ChatMediaView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

public class GroupChatMediaSentDelegate$ChatMediaSentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private GroupChatMediaSentDelegate.ChatMediaSentViewHolder target;

  @UiThread
  public GroupChatMediaSentDelegate$ChatMediaSentViewHolder_ViewBinding(
      GroupChatMediaSentDelegate.ChatMediaSentViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view class throws here, with the field name in the message.
    target.time = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_time, "field 'time'", ChatTimeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_container, "field 'container'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_icon, "field 'icon'", ChatUserView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_media, "field 'media'", ChatMediaView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_text, "field 'text'", ChatMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind hits the null check and throws.
    GroupChatMediaSentDelegate.ChatMediaSentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the view references; the holder object itself is left intact.
    target.time = null;
    target.container = null;
    target.icon = null;
    target.media = null;
    target.text = null;
  }
}
