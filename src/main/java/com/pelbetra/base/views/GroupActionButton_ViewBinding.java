/*
 * Fills the three child-view fields of a GroupActionButton and clears them again through
 * ButterKnife's Unbinder contract. The one-argument constructor searches the button's own
 * hierarchy, and the two-argument one searches any given root. Each lookup throws if the id is
 * absent or the view has another type, so a layout missing one of these ids fails at construction
 * and not later.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupActionButton_ViewBinding implements Unbinder {
  private GroupActionButton target;

  @UiThread
  public GroupActionButton_ViewBinding(GroupActionButton target) {
    this(target, target);
  }

  @UiThread
  public GroupActionButton_ViewBinding(GroupActionButton target, View source) {
    this.target = target;

    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.view_group_action_button_container, "field 'buttonContainer'", RelativeLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.view_group_action_button, "field 'button'", AppCompatImageView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.view_group_action_settings, "field 'settings'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActionButton target = this.target;
    // A second unbind fails here, because the first call nulled the stored target before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonContainer = null;
    target.button = null;
    target.settings = null;
  }
}
