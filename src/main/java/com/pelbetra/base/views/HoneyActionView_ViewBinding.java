/*
 * Binds HoneyActionView's root and title fields to the RoundRectView and TextView with the
 * matching ids in the source, and unbind nulls both. A second unbind throws.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class HoneyActionView_ViewBinding implements Unbinder {
  private HoneyActionView target;

  @UiThread
  public HoneyActionView_ViewBinding(HoneyActionView target) {
    this(target, target);
  }

  @UiThread
  public HoneyActionView_ViewBinding(HoneyActionView target, View source) {
    this.target = target;

    // The root must be a RoundRectView, or the lookup fails with an exception naming the field.
    target.root = Utils.findRequiredViewAsType(source, R.id.view_honey_action_root, "field 'root'", RoundRectView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_honey_action_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoneyActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
  }
}
