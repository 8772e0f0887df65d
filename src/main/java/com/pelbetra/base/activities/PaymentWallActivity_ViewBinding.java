/*
 * Binds the payment wall's root, container, image, texts and button container into a
 * PaymentWallActivity. It looks up each view by ID in a source view, or in the window's decor view
 * by default. It casts each view to its field type and fails with the field's name if an ID is
 * missing. No listeners are attached here, so unbind only nulls the fields. unbind throws on a
 * second call.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class PaymentWallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings were already released.
   */
  private PaymentWallActivity target;

  @UiThread
  public PaymentWallActivity_ViewBinding(PaymentWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentWallActivity_ViewBinding(PaymentWallActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_root, "field 'root'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_container, "field 'container'", RoundRectView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_image, "field 'imgView'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_title, "field 'txtTitle'", TextView.class);
    target.txtBody = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_body, "field 'txtBody'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_link, "field 'txtInfo'", TextView.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_button_container, "field 'btnContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentWallActivity target = this.target;
    // Rejects a second unbind so fields are not cleared twice on a released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
    target.imgView = null;
    target.txtTitle = null;
    target.txtBody = null;
    target.txtInfo = null;
    target.btnContainer = null;
  }
}
