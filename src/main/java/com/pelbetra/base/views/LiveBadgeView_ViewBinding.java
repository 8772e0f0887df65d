/*
 * Sets LiveBadgeView's badgeText field to the AppCompatTextView with id view_live_badge_text, and
 * clears it again on unbind. The lookup throws if the view is missing or has another type.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class LiveBadgeView_ViewBinding implements Unbinder {
  private LiveBadgeView target;

  @UiThread
  public LiveBadgeView_ViewBinding(LiveBadgeView target) {
    // The view is its own search root, so the id is looked up in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public LiveBadgeView_ViewBinding(LiveBadgeView target, View source) {
    this.target = target;

    target.badgeText = Utils.findRequiredViewAsType(source, R.id.view_live_badge_text, "field 'badgeText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBadgeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.badgeText = null;
  }
}
