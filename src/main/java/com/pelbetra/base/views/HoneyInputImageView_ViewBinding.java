/*
 * Finds the five views of HoneyInputImageView's layout by id and assigns them to its fields, then
 * nulls those fields on unbind. Unbind may run only once per binding.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class HoneyInputImageView_ViewBinding implements Unbinder {
  private HoneyInputImageView target;

  @UiThread
  public HoneyInputImageView_ViewBinding(HoneyInputImageView target) {
    // The view itself is the search root, because its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public HoneyInputImageView_ViewBinding(HoneyInputImageView target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has another
    // type. A layout change must therefore keep these ids and classes.
    target.container = Utils.findRequiredViewAsType(source, R.id.view_honey_input_container, "field 'container'", RelativeLayout.class);
    target.imgUploaded = Utils.findRequiredViewAsType(source, R.id.view_honey_input_image, "field 'imgUploaded'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_honey_input_image_progress, "field 'progressBar'", ProgressBar.class);
    target.imgPlaceholder = Utils.findRequiredViewAsType(source, R.id.view_honey_input_image_placeholder_image, "field 'imgPlaceholder'", ImageView.class);
    target.txtPlaceholder = Utils.findRequiredViewAsType(source, R.id.view_honey_input_image_placeholder_text, "field 'txtPlaceholder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoneyInputImageView target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imgUploaded = null;
    target.progressBar = null;
    target.imgPlaceholder = null;
    target.txtPlaceholder = null;
  }
}
