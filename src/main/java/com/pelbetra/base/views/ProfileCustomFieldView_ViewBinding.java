/*
 * Wires ProfileCustomFieldView's three annotated fields to views found by id under a source view,
 * and routes the eye icon's clicks to onVisibleClick. The constructor does every lookup at once
 * and fails if an id is absent or has the wrong type. unbind reverses this by clearing the fields
 * and the click listener, and it may run only once.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ProfileCustomFieldView_ViewBinding implements Unbinder {
  private ProfileCustomFieldView target;

  private View view2131297495;

  @UiThread
  public ProfileCustomFieldView_ViewBinding(ProfileCustomFieldView target) {
    // Uses the view itself as the search root, so the ids must be among its own descendants.
    this(target, target);
  }

  @UiThread
  public ProfileCustomFieldView_ViewBinding(final ProfileCustomFieldView target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_profile_custom_field_title, "field 'titleTextView'", TextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.view_profile_custom_field_body, "field 'bodyTextView'", LinkedTextView.class);
    // The eye icon is looked up once and then serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.view_profile_custom_field_visible, "field 'visibleView' and method 'onVisibleClick'");
    target.visibleView = Utils.castView(view, R.id.view_profile_custom_field_visible, "field 'visibleView'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisibleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCustomFieldView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.bodyTextView = null;
    target.visibleView = null;

    view2131297495.setOnClickListener(null);
    view2131297495 = null;
  }
}
