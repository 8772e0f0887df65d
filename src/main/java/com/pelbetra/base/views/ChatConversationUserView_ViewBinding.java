/*
 * Wires ChatConversationUserView's five child views (the single icon, two group icons, presence
 * container and verified label) from ids under a source view, and unbind nulls each one along with
 * the target.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatConversationUserView_ViewBinding implements Unbinder {
  private ChatConversationUserView target;

  @UiThread
  public ChatConversationUserView_ViewBinding(ChatConversationUserView target) {
    // Passing target twice makes the user view both the object filled and the root searched.
    this(target, target);
  }

  @UiThread
  public ChatConversationUserView_ViewBinding(ChatConversationUserView target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws here, so the layout must provide all five children
    // with these types.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.multiIconOne = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_multi_icon_1, "field 'multiIconOne'", AppCompatRoundedImageView.class);
    target.multiIconTwo = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_multi_icon_2, "field 'multiIconTwo'", AppCompatRoundedImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_status, "field 'status'", RelativeLayout.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_verified, "field 'star'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationUserView target = this.target;
    // Nulling target first means a second unbind throws rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.multiIconOne = null;
    target.multiIconTwo = null;
    target.status = null;
    target.star = null;
  }
}
