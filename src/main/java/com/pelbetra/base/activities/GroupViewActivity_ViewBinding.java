/*
 * Fills GroupViewActivity's view fields by looking up each id in the layout and assigning the
 * result. It then nulls them all in unbind. The one-argument constructor searches the window's
 * decor view, so it works only after the activity has set its content. There are no click
 * bindings, so unbind has only fields to clear. The target field also serves as the flag that
 * rejects a second unbind.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.GroupChatPill;
import com.pelbetra.base.views.GroupViewBottomBar;
import com.pelbetra.base.views.PostCreationMenu;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Butter Knife binding filling GroupViewActivity's views; the progress bar is made in code.
 */
public class GroupViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a repeat call.
   */
  private GroupViewActivity target;

  @UiThread
  public GroupViewActivity_ViewBinding(GroupViewActivity target) {
    // Uses the window's whole view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupViewActivity_ViewBinding(GroupViewActivity target, View source) {
    this.target = target;

    // Every one of the 24 lookups is required. One missing id or wrong type fails the whole
    // binding with an exception naming the field, so any layout this activity uses must contain
    // all of these ids.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.activity_group_view_main_container, "field 'mainContainer'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // shadowView and groupHeaderLine are typed as plain View, so any kind of view under those ids
    // is accepted.
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.activity_group_view_shadow, "field 'shadowView'", View.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_name_layout, "field 'nameLayout'", RelativeLayout.class);
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.activity_group_view_toolbar_menu, "field 'toolbarButton'", ImageButton.class);
    // For custom classes such as GroupChatPill, GroupViewBottomBar and PostCreationMenu, the
    // layout must declare exactly that class or a subclass, or the cast fails.
    target.chatPill = Utils.findRequiredViewAsType(source, R.id.activity_group_view_chat_pill, "field 'chatPill'", GroupChatPill.class);
    target.connection = Utils.findRequiredViewAsType(source, R.id.activity_group_view_connection, "field 'connection'", ProgressBar.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.activity_group_view_group_name, "field 'groupName'", TextView.class);
    target.groupInfo = Utils.findRequiredViewAsType(source, R.id.activity_group_view_group_info, "field 'groupInfo'", TextView.class);
    target.groupHeader = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header, "field 'groupHeader'", FrameLayout.class);
    target.groupHeaderContainer = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_container, "field 'groupHeaderContainer'", RelativeLayout.class);
    target.groupHeaderImage = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_image, "field 'groupHeaderImage'", ImageView.class);
    target.groupHeaderName = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_name, "field 'groupHeaderName'", TextView.class);
    target.groupHeaderLine = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_line, "field 'groupHeaderLine'", View.class);
    target.groupHeaderBio = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_bio, "field 'groupHeaderBio'", TextView.class);
    target.groupHeaderSettings = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_settings, "field 'groupHeaderSettings'", TextView.class);
    target.groupHeaderInvite = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_invite, "field 'groupHeaderInvite'", TextView.class);
    target.groupHeaderShop = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_shop, "field 'groupHeaderShop'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_group_view_view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.activity_group_view_bottom_bar, "field 'bottomBar'", GroupViewBottomBar.class);
    target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_sliding_layout, "field 'slidingPaneLayout'", SlidingUpPanelLayout.class);
    target.postCreationBar = Utils.findRequiredViewAsType(source, R.id.activity_group_view_creation_view, "field 'postCreationBar'", PostCreationMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeat call hits the check above even if this one does not
    // finish.
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them in the activity
    // gets null.
    target.mainContainer = null;
    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.shadowView = null;
    target.nameLayout = null;
    target.toolbarButton = null;
    target.chatPill = null;
    target.connection = null;
    target.groupName = null;
    target.groupInfo = null;
    target.groupHeader = null;
    target.groupHeaderContainer = null;
    target.groupHeaderImage = null;
    target.groupHeaderName = null;
    target.groupHeaderLine = null;
    target.groupHeaderBio = null;
    target.groupHeaderSettings = null;
    target.groupHeaderInvite = null;
    target.groupHeaderShop = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bottomBar = null;
    target.slidingPaneLayout = null;
    target.postCreationBar = null;
  }
}
