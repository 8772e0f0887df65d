/*
 * Assigns HalfPostTextView's title and body fields from the views with the matching ids in the
 * given source, and unbind nulls them again. Unbinding a second time throws an
 * IllegalStateException.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class HalfPostTextView_ViewBinding implements Unbinder {
  private HalfPostTextView target;

  @UiThread
  public HalfPostTextView_ViewBinding(HalfPostTextView target) {
    this(target, target);
  }

  @UiThread
  public HalfPostTextView_ViewBinding(HalfPostTextView target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a LinkedTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.view_half_post_text_title, "field 'title'", LinkedTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_half_post_text_body, "field 'body'", LinkedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HalfPostTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
  }
}
