/*
 * Assigns and clears the five view fields of FloatingUserPostHeader by id, following ButterKnife's
 * Unbinder contract for the header's ButterKnife.bind call.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class FloatingUserPostHeader_ViewBinding implements Unbinder {
  private FloatingUserPostHeader target;

  @UiThread
  public FloatingUserPostHeader_ViewBinding(FloatingUserPostHeader target) {
    // With a single argument the header itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public FloatingUserPostHeader_ViewBinding(FloatingUserPostHeader target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or of the wrong
    // view type, so binding fails at construction rather than at first use.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.view_floating_user_header_card, "field 'cardView'", CardView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_floating_user_header_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_floating_user_header_name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.view_floating_user_header_date, "field 'date'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.view_floating_user_header_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingUserPostHeader target = this.target;
    // Clearing twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the header no longer holds its child views after unbind.
    target.cardView = null;
    target.icon = null;
    target.name = null;
    target.date = null;
    target.arrow = null;
  }
}
