/*
 * Resolves the user, label and count views of a group-conversation row and stores them on its
 * holder; unbind clears all three and marks the binding spent. Lookups use findRequiredViewAsType,
 * so a missing or wrongly typed view fails when the row is bound rather than later.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ChatConversationCountView;
import com.pelbetra.base.views.ChatConversationLabelView;
import com.pelbetra.base.views.ChatConversationUserView;

public class ConversationGroupDelegate$ConversationGroupViewHolder_ViewBinding implements Unbinder {
  private ConversationGroupDelegate.ConversationGroupViewHolder target;

  @UiThread
  public ConversationGroupDelegate$ConversationGroupViewHolder_ViewBinding(ConversationGroupDelegate.ConversationGroupViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message thrown when the view is absent.
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_group_user, "field 'userView'", ChatConversationUserView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_group_label, "field 'labelView'", ChatConversationLabelView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_group_count, "field 'countView'", ChatConversationCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationGroupDelegate.ConversationGroupViewHolder target = this.target;
    // Throws on a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.labelView = null;
    target.countView = null;
  }
}
