/*
 * Connects HoneyButtonView's bubble, container, dot and title fields to the views with the
 * matching ids in the source view. unbind nulls all four again and throws if the bindings were
 * already cleared.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class HoneyButtonView_ViewBinding implements Unbinder {
  private HoneyButtonView target;

  @UiThread
  public HoneyButtonView_ViewBinding(HoneyButtonView target) {
    this(target, target);
  }

  @UiThread
  public HoneyButtonView_ViewBinding(HoneyButtonView target, View source) {
    this.target = target;

    target.bubble = Utils.findRequiredViewAsType(source, R.id.view_honey_button_bubble, "field 'bubble'", RoundRectView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.view_honey_button_container, "field 'container'", RelativeLayout.class);
    // The dot is looked up as a plain View with no type check, since only its background color is
    // set; a missing id still fails.
    target.dot = Utils.findRequiredView(source, R.id.view_honey_button_dot, "field 'dot'");
    target.title = Utils.findRequiredViewAsType(source, R.id.view_honey_button_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and clearing target first means a second unbind finds null and throws instead of
    // clearing twice.
    HoneyButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bubble = null;
    target.container = null;
    target.dot = null;
    target.title = null;
  }
}
