/*
 * Connects SettingsFragment to its layout. The constructor looks up each required view by id,
 * casts it and stores it on the fragment, and for the clickable rows installs a debounced listener
 * that calls the matching handler on the fragment. Every view given a listener is also kept here,
 * so unbind can detach it later. unbind works once: it clears the fragment's view fields and the
 * listeners and drops the fragment; a second call throws.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.SettingToggleView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as cleared.
   */
  private SettingsFragment target;

  /**
   * Views that got click listeners; the toggles, the version text and the plain fields get none,
   * so they are not kept here.
   */
  private View inputNotificationsView;
  private View inputBlocksView;
  private View inputMembershipsView;
  private View inputCardOnFileView;
  private View inputPaymentsInvoicesView;
  private View inputEmailView;
  private View inputPasswordView;
  private View termsView;
  private View privacyPolicyView;
  private View dataPolicyView;
  private View inputExportView;
  private View aboutView;
  private View licensesView;
  private View helpView;
  private View logoutView;

  /**
   * Runs on the UI thread. A missing view or one of the wrong type fails here, and the description
   * string names the field or method in that error.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view.
    View view;
    // Finds and casts in one step for views that are only stored, never clicked.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_settings_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scrollerContainer = Utils.findRequiredViewAsType(source, R.id.fragment_settings_container, "field 'scrollerContainer'", LinearLayout.class);
    target.socialContainer = Utils.findRequiredViewAsType(source, R.id.fragment_settings_container_social, "field 'socialContainer'", LinearLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.fragment_settings_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.fragment_settings_user_name, "field 'userName'", TextView.class);
    target.userUsername = Utils.findRequiredViewAsType(source, R.id.fragment_settings_user_username, "field 'userUsername'", TextView.class);
    // Views that are both stored and clicked are found once as plain Views, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.fragment_settings_input_notifications, "field 'notificationsInput' and method 'onNotifications'");
    target.notificationsInput = Utils.castView(view, R.id.fragment_settings_input_notifications, "field 'notificationsInput'", TextView.class);
    inputNotificationsView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap runs
    // onNotifications once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_input_blocks, "field 'blocksInput' and method 'onBlocks'");
    target.blocksInput = Utils.castView(view, R.id.fragment_settings_input_blocks, "field 'blocksInput'", TextView.class);
    inputBlocksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlocks();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_input_memberships, "field 'membershipsInput' and method 'onMemberships'");
    target.membershipsInput = Utils.castView(view, R.id.fragment_settings_input_memberships, "field 'membershipsInput'", TextView.class);
    inputMembershipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberships();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_input_card_on_file, "field 'cardOnFileInput' and method 'onCardOnFile'");
    target.cardOnFileInput = Utils.castView(view, R.id.fragment_settings_input_card_on_file, "field 'cardOnFileInput'", TextView.class);
    inputCardOnFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardOnFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_input_payments_invoices, "field 'paymentsInvoicesInput' and method 'onPaymentsInvoices'");
    target.paymentsInvoicesInput = Utils.castView(view, R.id.fragment_settings_input_payments_invoices, "field 'paymentsInvoicesInput'", TextView.class);
    inputPaymentsInvoicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentsInvoices();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_input_email, "field 'userEmail' and method 'onEmail'");
    target.userEmail = Utils.castView(view, R.id.fragment_settings_input_email, "field 'userEmail'", TextView.class);
    inputEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_input_password, "field 'passwordInput' and method 'onPassword'");
    target.passwordInput = Utils.castView(view, R.id.fragment_settings_input_password, "field 'passwordInput'", TextView.class);
    inputPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassword();
      }
    });
    // The two social toggles and the version label are stored only; their behaviour is set
    // elsewhere.
    target.twitterToggle = Utils.findRequiredViewAsType(source, R.id.fragment_settings_toggle_twitter, "field 'twitterToggle'", SettingToggleView.class);
    target.facebookToggle = Utils.findRequiredViewAsType(source, R.id.fragment_settings_toggle_facebook, "field 'facebookToggle'", SettingToggleView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.fragment_settings_version, "field 'version'", TextView.class);
    // The last eight rows bind only a click handler and no fragment field; the view is kept just
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.fragment_settings_terms, "method 'onTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_privacy_policy, "method 'onPrivacy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_data_policy, "method 'onData'");
    dataPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onData();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_input_export, "method 'onExport'");
    inputExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExport();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_about, "method 'onAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_licenses, "method 'onLicense'");
    licensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_help, "method 'onHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_logout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  /**
   * Callers must call this only once per binding, since the cleared target makes the next call
   * throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws IllegalStateException rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the binding counts as released even if a later step fails.
    this.target = null;

    // Leaves the fragment holding no views once its layout is gone.
    target.progressBar = null;
    target.scrollerContainer = null;
    target.socialContainer = null;
    target.userIcon = null;
    target.userName = null;
    target.userUsername = null;
    target.notificationsInput = null;
    target.blocksInput = null;
    target.membershipsInput = null;
    target.cardOnFileInput = null;
    target.paymentsInvoicesInput = null;
    target.userEmail = null;
    target.passwordInput = null;
    target.twitterToggle = null;
    target.facebookToggle = null;
    target.version = null;

    // Removes each listener before dropping the view, so the views no longer hold listeners that
    // call into the fragment.
    inputNotificationsView.setOnClickListener(null);
    inputNotificationsView = null;
    inputBlocksView.setOnClickListener(null);
    inputBlocksView = null;
    inputMembershipsView.setOnClickListener(null);
    inputMembershipsView = null;
    inputCardOnFileView.setOnClickListener(null);
    inputCardOnFileView = null;
    inputPaymentsInvoicesView.setOnClickListener(null);
    inputPaymentsInvoicesView = null;
    inputEmailView.setOnClickListener(null);
    inputEmailView = null;
    inputPasswordView.setOnClickListener(null);
    inputPasswordView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    dataPolicyView.setOnClickListener(null);
    dataPolicyView = null;
    inputExportView.setOnClickListener(null);
    inputExportView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    licensesView.setOnClickListener(null);
    licensesView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
