/*
 * Connects GroupSettingsActivity's bound fields and click methods to the views in its layout. The
 * constructor looks up each view by id under the given root and assigns it straight to the
 * activity's field. The save and leave views get debounced listeners that call clickSave and
 * clickLeave, and those two views are kept so unbind can detach the listeners. unbind nulls every
 * field and can succeed only once.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.SettingToggleView;

/**
 * Binds the activity's views and its save and leave clicks, and clears them all in unbind.
 */
public class GroupSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value is how a second unbind is detected.
   */
  private GroupSettingsActivity target;

  private View viewSave;

  private View viewLeave;

  @UiThread
  public GroupSettingsActivity_ViewBinding(GroupSettingsActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingsActivity_ViewBinding(final GroupSettingsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the quoted field name
    // appears in that error.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_back, "field 'backButton'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_title, "field 'title'", TextView.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_bio, "field 'bio'", EditText.class);
    target.addToHome = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_add_to_home, "field 'addToHome'", SettingToggleView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_subscribe, "field 'subscribe'", SettingToggleView.class);
    target.profileVisible = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_profile_visible, "field 'profileVisible'", SettingToggleView.class);
    view = Utils.findRequiredView(source, R.id.activity_group_settings_save, "method 'clickSave'");
    viewSave = view;
    // Debouncing keeps a quick burst of taps from calling clickSave more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_group_settings_leave, "method 'clickLeave'");
    viewLeave = view;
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
    GroupSettingsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.bio = null;
    target.addToHome = null;
    target.subscribe = null;
    target.profileVisible = null;

    // The listeners are detached so the views stop holding onto the old activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewLeave.setOnClickListener(null);
    viewLeave = null;
  }
}
