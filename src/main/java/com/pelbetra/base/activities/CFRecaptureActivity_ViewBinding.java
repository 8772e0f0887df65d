/*
 * Connects CFRecaptureActivity to its layout: five required views are assigned to the activity's
 * fields, and click listeners on the save button and the settings control call save and settings.
 * Lookups search the decor view unless a root is given, and they throw when an id is missing or a
 * view has the wrong class. unbind nulls the fields and detaches both listeners, and it can run
 * only once, after which a second call throws.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class CFRecaptureActivity_ViewBinding implements Unbinder {
  private CFRecaptureActivity target;

  /**
   * Keeps the save button so that unbind can remove its listener.
   */
  private View view2131296293;

  /**
   * Keeps the settings control, which has no activity field, for the same reason.
   */
  private View view2131296295;

  @UiThread
  public CFRecaptureActivity_ViewBinding(CFRecaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CFRecaptureActivity_ViewBinding(final CFRecaptureActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.activity_cf_recapture_root, "field 'root'", KeyboardRelativeLayout.class);
    target.titleDetail = Utils.findRequiredViewAsType(source, R.id.activity_cf_recapture_detail, "field 'titleDetail'", TextView.class);
    target.containerFields = Utils.findRequiredViewAsType(source, R.id.activity_cf_recapture_fields_container, "field 'containerFields'", LinearLayout.class);
    target.containerSave = Utils.findRequiredViewAsType(source, R.id.activity_cf_recapture_save_container, "field 'containerSave'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_cf_recapture_save, "field 'buttonSave' and method 'save'");
    target.buttonSave = Utils.castView(view, R.id.activity_cf_recapture_save, "field 'buttonSave'", TextView.class);
    view2131296293 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls save
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // Only a listener is attached here; the settings view is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.activity_cf_recapture_settings, "method 'settings'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CFRecaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.titleDetail = null;
    target.containerFields = null;
    target.containerSave = null;
    target.buttonSave = null;

    // Clearing the listeners stops the views from calling into the activity after unbinding.
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}
