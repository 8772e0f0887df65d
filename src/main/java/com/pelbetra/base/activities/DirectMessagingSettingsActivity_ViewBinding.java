/*
 * ButterKnife binding for DirectMessagingSettingsActivity. The constructor finds each required
 * view under the source view and writes it into the activity's fields, and sets a debounced click
 * listener on the leave view that calls clickLeave. unbind nulls those fields and removes the
 * listener. It works once; a second call throws.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.SettingToggleView;

/**
 * Binds the activity's views and its leave click, and clears them all in unbind.
 */
public class DirectMessagingSettingsActivity_ViewBinding implements Unbinder {
  private DirectMessagingSettingsActivity target;

  private View viewLeave;

  @UiThread
  public DirectMessagingSettingsActivity_ViewBinding(DirectMessagingSettingsActivity target) {
    // This form searches the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectMessagingSettingsActivity_ViewBinding(final DirectMessagingSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is of another type; the
    // quoted text names the field in that failure.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.activity_direct_messaging_settings_back, "field 'backButton'", ImageView.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.activity_direct_messaging_settings_users, "field 'users'", LinearLayout.class);
    target.messaging = Utils.findRequiredViewAsType(source, R.id.activity_direct_messaging_settings_messaging, "field 'messaging'", SettingToggleView.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.activity_direct_messaging_settings_notifications, "field 'notifications'", SettingToggleView.class);
    view = Utils.findRequiredView(source, R.id.activity_direct_messaging_settings_leave, "method 'clickLeave'");
    viewLeave = view;
    // The debouncing listener drops a click that follows another one before the next frame, so a
    // double tap does not leave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectMessagingSettingsActivity target = this.target;
    // target is nulled below, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.users = null;
    target.messaging = null;
    target.notifications = null;

    // The listener is removed so the leave view no longer calls back into the cleared activity.
    viewLeave.setOnClickListener(null);
    viewLeave = null;
  }
}
