/*
 * Sets MultiMediaIconView's textView field to the TextView with id view_multi_media_icon_text, and
 * clears it on unbind. The lookup throws if that view is missing or is not a TextView.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class MultiMediaIconView_ViewBinding implements Unbinder {
  private MultiMediaIconView target;

  @UiThread
  public MultiMediaIconView_ViewBinding(MultiMediaIconView target) {
    // The target view is also the root searched for the id.
    this(target, target);
  }

  @UiThread
  public MultiMediaIconView_ViewBinding(MultiMediaIconView target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.view_multi_media_icon_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiMediaIconView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws.
    this.target = null;

    target.textView = null;
  }
}
