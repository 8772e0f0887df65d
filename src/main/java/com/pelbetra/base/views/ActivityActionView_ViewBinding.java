/*
 * Connects the icon, label and menu fields of an activity action view to the views found by id,
 * and clears them on unbind. Each lookup is required and checked against the AppCompat image or
 * text view type of its field.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ActivityActionView_ViewBinding implements Unbinder {
  private ActivityActionView target;

  @UiThread
  public ActivityActionView_ViewBinding(ActivityActionView target) {
    // The view is its own search root.
    this(target, target);
  }

  @UiThread
  public ActivityActionView_ViewBinding(ActivityActionView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.view_activity_action_view_icon, "field 'icon'", AppCompatImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.view_activity_action_view_text, "field 'text'", AppCompatTextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.view_activity_action_view_menu, "field 'menu'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityActionView target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.menu = null;
  }
}
