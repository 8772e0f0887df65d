/*
 * Fills the background, lock icon and text fields of a GroupJoinButton and clears them on unbind
 * under ButterKnife's Unbinder contract. The one-argument constructor searches the button itself
 * and the other a given root. Each lookup throws if the id is missing or the view has another
 * type, so a layout that lacks one of these ids fails when binding.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupJoinButton_ViewBinding implements Unbinder {
  private GroupJoinButton target;

  @UiThread
  public GroupJoinButton_ViewBinding(GroupJoinButton target) {
    this(target, target);
  }

  @UiThread
  public GroupJoinButton_ViewBinding(GroupJoinButton target, View source) {
    this.target = target;

    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.view_group_join_background, "field 'backgroundLayout'", RelativeLayout.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.view_group_join_lock, "field 'lockIcon'", AppCompatImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.view_group_join_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupJoinButton target = this.target;
    // Throws on a second unbind, since the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundLayout = null;
    target.lockIcon = null;
    target.textView = null;
  }
}
