/*
 * Ties five MainActivity fields (drawer, main content, view pager, post creation menu and tab bar)
 * to views found by resource id, and clears them on unbind. The one-argument constructor searches
 * the activity's decor view, while the two-argument one takes any root view. progressBar and the
 * drawer fragments are not touched here, since MainActivity creates those itself. The binding
 * holds the activity only until unbind.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostCreationMenu;
import com.pelbetra.base.views.StaticViewPager;
import com.pelbetra.base.views.TabBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type. The layout must therefore contain all five views.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.activity_main_drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.activity_main_main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'viewPager'", StaticViewPager.class);
    target.postCreationMenu = Utils.findRequiredViewAsType(source, R.id.activity_main_post_creation_view, "field 'postCreationMenu'", PostCreationMenu.class);
    target.tabBarView = Utils.findRequiredViewAsType(source, R.id.activity_main_tab_bar_view, "field 'tabBarView'", TabBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same five fields set in the constructor and leaves every other MainActivity field
    // untouched.
    target.drawer = null;
    target.mainContent = null;
    target.viewPager = null;
    target.postCreationMenu = null;
    target.tabBarView = null;
  }
}
