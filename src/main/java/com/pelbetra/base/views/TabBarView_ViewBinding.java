/*
 * Connects a TabBarView to the child views of its layout. It looks up the bubble, the user border
 * and five tab buttons, and routes clicks, a long click and touches on those children to the
 * target's handler methods. The constructor must run after the layout exists, because each lookup
 * throws if its id is missing. unbind reverses this once: it nulls the target's fields and
 * detaches every listener so the children no longer reference the target.
 */
package com.pelbetra.base.views;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

public class TabBarView_ViewBinding implements Unbinder {
  private TabBarView target;

  /**
   * Each of these fields keeps a child that received a listener, so unbind can detach that
   * listener later.
   */
  private View view2131297362;

  private View view2131297350;

  private View view2131297343;

  private View view2131297346;

  private View view2131297371;

  private View view2131297348;

  @UiThread
  public TabBarView_ViewBinding(TabBarView target) {
    // With one argument, the view itself is the source searched for children.
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public TabBarView_ViewBinding(final TabBarView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the child is not of the given class, so
    // a layout change fails here rather than as a later null.
    target.bubble = Utils.findRequiredViewAsType(source, R.id.view_tab_bar_activity_bubble, "field 'bubble'", LinearLayout.class);
    target.border = Utils.findRequiredViewAsType(source, R.id.view_tab_bar_user_border, "field 'border'", CircleView.class);
    view = Utils.findRequiredView(source, R.id.view_tab_bar_feed, "method 'onFeedClick'");
    view2131297362 = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap calls onFeedClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_discover, "method 'onDiscoverClick'");
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_create, "method 'onCreateClick'");
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_activity, "method 'onActivityClick'");
    view2131297346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_user, "method 'onProfileClick' and method 'onProfileLongClick'");
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    // The long-click result comes straight from the target: true consumes the press, and false
    // lets normal click handling go on.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onProfileLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_bottom_bar, "method 'onTouch'");
    view2131297348 = view;
    // Only the view is passed on and the MotionEvent is dropped; the target's return value decides
    // whether the touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    // The array order fixes the tab indices: feed 0, discover 1, create 2, activity 3, user 4. The
    // ids bound above are looked up again here, this time as image buttons.
    target.tabButtons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.view_tab_bar_feed, "field 'tabButtons'", AppCompatImageButton.class), Utils.findRequiredViewAsType(source, R.id.view_tab_bar_discover, "field 'tabButtons'", AppCompatImageButton.class), Utils.findRequiredViewAsType(source, R.id.view_tab_bar_create, "field 'tabButtons'", AppCompatImageButton.class), Utils.findRequiredViewAsType(source, R.id.view_tab_bar_activity, "field 'tabButtons'", AppCompatImageButton.class), Utils.findRequiredViewAsType(source, R.id.view_tab_bar_user, "field 'tabButtons'", AppCompatImageButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBarView target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bubble = null;
    target.border = null;
    target.tabButtons = null;

    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131297371.setOnClickListener(null);
    // The user tab is the only child with two listeners, so both are removed.
    view2131297371.setOnLongClickListener(null);
    view2131297371 = null;
    view2131297348.setOnTouchListener(null);
    view2131297348 = null;
  }
}
