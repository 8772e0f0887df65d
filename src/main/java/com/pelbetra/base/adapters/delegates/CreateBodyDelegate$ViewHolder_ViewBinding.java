/*
 * Attaches the image view, meta title, remove label and drag icon of a create-body row to its
 * holder, and unbind sets all four to null so a released holder keeps no view references. A
 * missing view, or one of the wrong widget type, makes the constructor throw.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class CreateBodyDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CreateBodyDelegate.ViewHolder target;

  @UiThread
  public CreateBodyDelegate$ViewHolder_ViewBinding(CreateBodyDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // The holder's fields are protected, which lets this class in the same package assign them
    // directly.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.delegate_create_body_image_view, "field 'imageView'", ImageView.class);
    target.metaTitle = Utils.findRequiredViewAsType(source, R.id.delegate_create_body_meta_title, "field 'metaTitle'", TextView.class);
    target.metaRemove = Utils.findRequiredViewAsType(source, R.id.delegate_create_body_meta_remove, "field 'metaRemove'", TextView.class);
    target.dragIcon = Utils.findRequiredViewAsType(source, R.id.delegate_create_body_drag_icon, "field 'dragIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBodyDelegate.ViewHolder target = this.target;
    // Throws on a repeat unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.metaTitle = null;
    target.metaRemove = null;
    target.dragIcon = null;
  }
}
