/*
 * Wires a ChatIntroductionViewHolder's fields to the required child views of the introduction row,
 * and clears those references on unbind.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class GroupChatIntroductionDelegate$ChatIntroductionViewHolder_ViewBinding implements Unbinder {
  private GroupChatIntroductionDelegate.ChatIntroductionViewHolder target;

  @UiThread
  public GroupChatIntroductionDelegate$ChatIntroductionViewHolder_ViewBinding(GroupChatIntroductionDelegate.ChatIntroductionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so
    // mismatches between layout and holder fail when the holder is built.
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_intro_container, "field 'container'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_intro_user_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_intro_username_text, "field 'username'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_intro_star, "field 'star'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatIntroductionDelegate.ChatIntroductionViewHolder target = this.target;
    // unbind is single-use: target is nulled before the fields are cleared, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder object outlive its views without keeping them reachable.
    target.container = null;
    target.icon = null;
    target.username = null;
    target.star = null;
  }
}
