/*
 * Fills HoneyToast's three view fields from a source view and clears them again in unbind().
 * Utils.findRequiredViewAsType fails when an id is missing or its view has the wrong class.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class HoneyToast_ViewBinding implements Unbinder {
  private HoneyToast target;

  @UiThread
  public HoneyToast_ViewBinding(HoneyToast target) {
    // Uses the toast itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public HoneyToast_ViewBinding(HoneyToast target, View source) {
    this.target = target;

    target.loafRoot = Utils.findRequiredViewAsType(source, R.id.view_honey_toast_loaf_root, "field 'loafRoot'", RelativeLayout.class);
    target.loafWrap = Utils.findRequiredViewAsType(source, R.id.view_honey_toast_loaf_wrap, "field 'loafWrap'", RelativeLayout.class);
    target.loafText = Utils.findRequiredViewAsType(source, R.id.view_honey_toast_loaf_text, "field 'loafText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoneyToast target = this.target;
    // unbind() works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loafRoot = null;
    target.loafWrap = null;
    target.loafText = null;
  }
}
