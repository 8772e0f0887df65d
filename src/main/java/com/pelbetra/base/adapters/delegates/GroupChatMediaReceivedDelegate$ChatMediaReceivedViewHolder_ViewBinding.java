/*
 * Connects every view field of a received-media chat row holder to a required child view found by
 * id in the inflated row, and releases all of them on unbind. The constructor and unbind are
 * marked for the UI thread, and unbind may be called at most once.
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
import com.pelbetra.base.views.ChatMentionView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatNameView;
import com.pelbetra.base.views.ChatOptionsView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

public class GroupChatMediaReceivedDelegate$ChatMediaReceivedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings are already cleared.
   */
  private GroupChatMediaReceivedDelegate.ChatMediaReceivedViewHolder target;

  @UiThread
  public GroupChatMediaReceivedDelegate$ChatMediaReceivedViewHolder_ViewBinding(
      GroupChatMediaReceivedDelegate.ChatMediaReceivedViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order; the first id missing from source or bound to a view of another
    // type throws, leaving later fields unset.
    target.time = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_received_time, "field 'time'", ChatTimeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_received_container, "field 'container'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_received_icon, "field 'icon'", ChatUserView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_received_username, "field 'name'", ChatNameView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_received_media, "field 'media'", ChatMediaView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_received_text, "field 'text'", ChatMessageView.class);
    target.mention = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_received_mention, "field 'mention'", ChatMentionView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_received_options, "field 'options'", ChatOptionsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind throw the
    // IllegalStateException on the next line.
    GroupChatMediaReceivedDelegate.ChatMediaReceivedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are nulled, so a holder kept after unbind no longer pins the row's views,
    // and touching them afterwards throws NullPointerException.
    target.time = null;
    target.container = null;
    target.icon = null;
    target.name = null;
    target.media = null;
    target.text = null;
    target.mention = null;
    target.options = null;
  }
}
