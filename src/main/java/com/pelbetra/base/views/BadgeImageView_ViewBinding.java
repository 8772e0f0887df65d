/*
 * Connects a BadgeImageView to its image button and circular bubble child views by resource id,
 * and later clears those references so the view no longer holds them.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

public class BadgeImageView_ViewBinding implements Unbinder {
  private BadgeImageView target;

  @UiThread
  public BadgeImageView_ViewBinding(BadgeImageView target) {
    // Uses the badge view itself as the root to search, so both children must live inside it.
    this(target, target);
  }

  @UiThread
  public BadgeImageView_ViewBinding(BadgeImageView target, View source) {
    this.target = target;

    target.imageButton = Utils.findRequiredViewAsType(source, R.id.view_badge_image_image, "field 'imageButton'", ImageButton.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.view_badge_image_bubble, "field 'bubble'", CircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeImageView target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButton = null;
    target.bubble = null;
  }
}
