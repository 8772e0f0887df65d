/*
 * Resolves the user, label and count views of a one-to-one conversation row onto its holder, and
 * unbind sets them to null again so the holder stops referencing the row's views. Each lookup
 * throws at bind time if the id is missing or the view has another type.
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

public class ConversationSingleDelegate$ConversationSingleViewHolder_ViewBinding implements Unbinder {
  private ConversationSingleDelegate.ConversationSingleViewHolder target;

  @UiThread
  public ConversationSingleDelegate$ConversationSingleViewHolder_ViewBinding(ConversationSingleDelegate.ConversationSingleViewHolder target,
      View source) {
    this.target = target;

    // These ids must match the @BindView ids on ConversationSingleViewHolder, since both address
    // the same fields.
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_single_user, "field 'userView'", ChatConversationUserView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_single_label, "field 'labelView'", ChatConversationLabelView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_single_count, "field 'countView'", ChatConversationCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationSingleDelegate.ConversationSingleViewHolder target = this.target;
    // Guards against a repeat unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.labelView = null;
    target.countView = null;
  }
}
