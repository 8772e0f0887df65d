/*
 * Binds the icon, title and indicator container of HoneyNavigationView by id and nulls them on
 * unbind. The title, icon and indicator setters read these fields, so they work only while the
 * view is bound.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class HoneyNavigationView_ViewBinding implements Unbinder {
  private HoneyNavigationView target;

  @UiThread
  public HoneyNavigationView_ViewBinding(HoneyNavigationView target) {
    // Searches from the view itself, into which the navigation layout is inflated.
    this(target, target);
  }

  @UiThread
  public HoneyNavigationView_ViewBinding(HoneyNavigationView target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.view_honey_navigation_icon, "field 'imgIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.view_honey_navigation_title, "field 'txtTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.view_honey_navigation_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoneyNavigationView target = this.target;
    // Target is cleared before the fields, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtTitle = null;
    target.container = null;
  }
}
