/*
 * Connects a SlideMenuFragment to the views of its inflated layout through ButterKnife's Utils.
 * The constructor looks up each required view by id and stores it in the fragment's fields. It
 * also attaches debouncing click listeners that pass each tap to onPrimaryButtonClick or
 * onSecondaryButtonClick, with the tapped view cast to TextView. Every clickable view is also kept
 * in this class, so unbind can later remove its listener after clearing the fragment's fields. The
 * constructor runs on the UI thread, and it throws as soon as any required id is missing or has
 * the wrong type.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class SlideMenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SlideMenuFragment target;

  /**
   * Views kept only so unbind can remove their click listeners, because the anonymous listeners
   * capture target and would otherwise keep the fragment reachable from the view tree.
   */
  private View membersButtonView;

  private View groupsButtonView;

  private View profileButtonView;

  private View inviteButtonView;

  private View controlCenterButtonView;

  private View settingsButtonView;

  private View termsOfServiceButtonView;

  private View privacyPolicyButtonView;

  private View dataPolicyButtonView;

  private View helpCenterButtonView;

  private View logOutButtonView;

  /**
   * One reusable local variable, view, holds each clickable view between lookup, cast and listener
   * registration, so each id is resolved once for both its field and its handler.
   */
  @UiThread
  public SlideMenuFragment_ViewBinding(final SlideMenuFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_container, "field 'container'", RelativeLayout.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_background_image, "field 'backgroundImage'", AppCompatImageView.class);
    // backgroundTriangle and groupsDivider are bound as plain View, so no type check is made for
    // them, unlike the typed lookups around them.
    target.backgroundTriangle = Utils.findRequiredView(source, R.id.fragment_slide_menu_background_triangle, "field 'backgroundTriangle'");
    target.name = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_username, "field 'username'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.statsAdded = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_stats_added, "field 'statsAdded'", TextView.class);
    target.statsNotifying = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_stats_notifying, "field 'statsNotifying'", TextView.class);
    target.groupsContainer = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_groups_container, "field 'groupsContainer'", LinearLayout.class);
    // The description names both the field and the handler, so the exception thrown for a missing
    // id tells which uses depend on it.
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_members, "field 'membersButton' and method 'onPrimaryButtonClick'");
    target.membersButton = Utils.castView(view, R.id.fragment_slide_menu_btn_members, "field 'membersButton'", TextView.class);
    membersButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable task has run
    // on the main thread, so rapid repeated taps across any of these buttons reach the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws, naming doClick and onPrimaryButtonClick, if the clicked view is not a
        // TextView, so every view wired to this handler must be a TextView in the layout.
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_groups, "field 'groupsButton' and method 'onPrimaryButtonClick'");
    target.groupsButton = Utils.castView(view, R.id.fragment_slide_menu_btn_groups, "field 'groupsButton'", TextView.class);
    groupsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    target.groupsDivider = Utils.findRequiredView(source, R.id.fragment_slide_menu_groups_divider, "field 'groupsDivider'");
    target.customMenuItems = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_custom_menu_items, "field 'customMenuItems'", LinearLayout.class);
    // Profile, invite and control center get only a click handler here; apart from that, the
    // fragment sees them only as entries of buttonsPrimary below.
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_profile, "method 'onPrimaryButtonClick'");
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_invite, "method 'onPrimaryButtonClick'");
    inviteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_control_center, "method 'onPrimaryButtonClick'");
    controlCenterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    // Settings is routed to onSecondaryButtonClick but is not one of the five views placed in
    // buttonsSecondary at the end.
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_settings, "method 'onSecondaryButtonClick'");
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_terms_of_service, "method 'onSecondaryButtonClick'");
    termsOfServiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_privacy_policy, "method 'onSecondaryButtonClick'");
    privacyPolicyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_data_policy, "method 'onSecondaryButtonClick'");
    dataPolicyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_help_center, "method 'onSecondaryButtonClick'");
    helpCenterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_log_out, "method 'onSecondaryButtonClick'");
    logOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    // Each id is looked up again. The array order is profile, members, groups, invite, control
    // center, which differs from the order the listeners were attached in, so code indexing
    // buttonsPrimary must follow this order, for example index 0 is profile.
    target.buttonsPrimary = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_profile, "field 'buttonsPrimary'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_members, "field 'buttonsPrimary'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_groups, "field 'buttonsPrimary'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_invite, "field 'buttonsPrimary'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_control_center, "field 'buttonsPrimary'", TextView.class));
    // Five entries in order: terms of service, privacy policy, data policy, help center, log out;
    // settings is not among them.
    target.buttonsSecondary = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_terms_of_service, "field 'buttonsSecondary'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_privacy_policy, "field 'buttonsSecondary'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_data_policy, "field 'buttonsSecondary'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_help_center, "field 'buttonsSecondary'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_log_out, "field 'buttonsSecondary'", TextView.class));
  }

  /**
   * Clears the fragment's fields first, then detaches listeners; the order is only cleanup, since
   * nothing here reads the cleared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SlideMenuFragment target = this.target;
    // A second call finds target already null and throws, so the owner must keep one Unbinder and
    // call it once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the destroyed view hierarchy be collected while the fragment instance
    // itself stays alive.
    target.container = null;
    target.backgroundImage = null;
    target.backgroundTriangle = null;
    target.name = null;
    target.username = null;
    target.userIcon = null;
    target.statsAdded = null;
    target.statsNotifying = null;
    target.groupsContainer = null;
    target.membersButton = null;
    target.groupsButton = null;
    target.groupsDivider = null;
    target.customMenuItems = null;
    target.buttonsPrimary = null;
    target.buttonsSecondary = null;

    // Listener removal goes through this class's own view fields because the fragment no longer
    // holds references to profile, invite, control center or the secondary buttons.
    membersButtonView.setOnClickListener(null);
    membersButtonView = null;
    groupsButtonView.setOnClickListener(null);
    groupsButtonView = null;
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
    controlCenterButtonView.setOnClickListener(null);
    controlCenterButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    termsOfServiceButtonView.setOnClickListener(null);
    termsOfServiceButtonView = null;
    privacyPolicyButtonView.setOnClickListener(null);
    privacyPolicyButtonView = null;
    dataPolicyButtonView.setOnClickListener(null);
    dataPolicyButtonView = null;
    helpCenterButtonView.setOnClickListener(null);
    helpCenterButtonView = null;
    logOutButtonView.setOnClickListener(null);
    logOutButtonView = null;
  }
}
