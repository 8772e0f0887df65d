/*
 * Fills the avatar, name, bio and button fields of a GroupMemberViewHolder from a row's root view
 * and clears them on unbind, under ButterKnife's Unbinder contract. Only the source-view
 * constructor exists because the holder is not a View. Each lookup throws if the id is missing or
 * the view has another type, so the avatar must be an AppCompatRoundedImageView.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class GroupMemberViewHolder_ViewBinding implements Unbinder {
  private GroupMemberViewHolder target;

  @UiThread
  public GroupMemberViewHolder_ViewBinding(GroupMemberViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_group_member_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.delegate_group_member_name, "field 'name'", TextView.class);
    target.biography = Utils.findRequiredViewAsType(source, R.id.delegate_group_member_bio, "field 'biography'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.delegate_group_member_button, "field 'button'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberViewHolder target = this.target;
    // Fails on a second unbind, because the first one nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.biography = null;
    target.button = null;
  }
}
