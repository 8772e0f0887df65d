/*
 * Binds CreateActivity's toolbar, two recycler views, picker view and three nav text views from a
 * root view, which defaults to the window's decor view. It also wires the action and cancel views
 * to create and cancel. Those two views are kept so unbind can remove their click listeners.
 * unbind also nulls every bound field, and throws IllegalStateException if called a second time.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CreatePickerView;

public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  /**
   * Kept only so unbind can detach the click listener from the action view.
   */
  private View createActionView;

  private View cancelView;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivity_ViewBinding(final CreateActivity target, View source) {
    this.target = target;

    View view;
    target.createContainer = Utils.findRequiredViewAsType(source, R.id.activity_create_container, "field 'createContainer'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_create_medias_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.activity_create_medias_picker_view, "field 'pickerView'", CreatePickerView.class);
    target.autocompleteRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_create_autocomplete_recycler_view, "field 'autocompleteRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_create_action, "method 'create'");
    createActionView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap does not call create twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.create();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_create_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    // The array order cancel, title, action matches the @BindViews declaration; the cancel and
    // action views are looked up again here for the array.
    target.navItems = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.activity_create_cancel, "field 'navItems'", TextView.class), Utils.findRequiredViewAsType(source, R.id.activity_create_title, "field 'navItems'", TextView.class), Utils.findRequiredViewAsType(source, R.id.activity_create_action, "field 'navItems'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createContainer = null;
    target.recyclerView = null;
    target.pickerView = null;
    target.autocompleteRecycleView = null;
    target.navItems = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    createActionView.setOnClickListener(null);
    createActionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
