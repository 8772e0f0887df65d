/*
 * Shows and edits the signed-in user's account settings as the view side of a presenter contract.
 * onCreateView binds the layout and injects the presenter. It then shapes the screen from the
 * community's settings, wires the social toggles and the version tap gesture, and attaches to the
 * presenter, which answers through onUserLoaded, onSocialVisibilityLoaded, openExternalURL and the
 * toast callbacks. Click handlers start other screens, open dialogs whose results go to the
 * presenter, or ask the presenter for a token-bearing URL. The loaded user is kept in a field that
 * the email, password and provider handlers read, so they depend on onUserLoaded having run.
 */
package com.pelbetra.base.fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.LanteniaActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.contracts.SettingsContract;
import com.pelbetra.base.dialogs.EditTextDialogBuilder;
import com.pelbetra.base.dialogs.ResetPasswordDialogBuilder;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.rx.FacebookAuthReadObservable;
import com.pelbetra.base.rx.TwitterAuthObservable;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Logger;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.VectorDrawableUtils;
import com.pelbetra.base.views.SettingToggleView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The presenter comes from field injection and exists only after getViewComponent().inject runs in
 * onCreateView, so nothing before that call may use it.
 */
public class SettingsFragment extends InjectedFragment<SettingsContract.Presenter> implements SettingsContract.View
{
  /**
   * Fixed page opened by the about row; the help row takes its address from the community instead.
   */
  private static final String ABOUT_URL = "https://www.about-site.example";

  /**
   * Every view field below is filled by ButterKnife.bind in onCreateView and is null before that
   * call.
   */
  @BindView(R.id.fragment_settings_progress_bar)
  protected ProgressBar progressBar;

  @BindView(R.id.fragment_settings_container)
  protected LinearLayout scrollerContainer;

  @BindView(R.id.fragment_settings_container_social)
  protected LinearLayout socialContainer;

  @BindView(R.id.fragment_settings_user_icon)
  protected AppCompatRoundedImageView userIcon;

  @BindView(R.id.fragment_settings_user_name)
  protected TextView userName;

  @BindView(R.id.fragment_settings_user_username)
  protected TextView userUsername;

  @BindView(R.id.fragment_settings_input_notifications)
  protected TextView notificationsInput;

  @BindView(R.id.fragment_settings_input_blocks)
  protected TextView blocksInput;

  @BindView(R.id.fragment_settings_input_memberships)
  protected TextView membershipsInput;

  @BindView(R.id.fragment_settings_input_card_on_file)
  protected TextView cardOnFileInput;

  @BindView(R.id.fragment_settings_input_payments_invoices)
  protected TextView paymentsInvoicesInput;

  @BindView(R.id.fragment_settings_input_email)
  protected TextView userEmail;

  @BindView(R.id.fragment_settings_input_password)
  protected TextView passwordInput;

  @BindView(R.id.fragment_settings_toggle_twitter)
  protected SettingToggleView twitterToggle;

  @BindView(R.id.fragment_settings_toggle_facebook)
  protected SettingToggleView facebookToggle;

  @BindView(R.id.fragment_settings_version)
  protected TextView version;

  /**
   * Null until the presenter calls onUserLoaded; onEmail, onPassword and both provider handlers
   * dereference it without a check.
   */
  private User user;

  /**
   * Main-thread scheduler used by the version tap stream; being protected and non-final, a
   * subclass can assign a different scheduler.
   */
  protected Scheduler mainScheduler = AndroidSchedulers.mainThread();

  public static SettingsFragment newInstance()
  {
    return new SettingsFragment();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment system adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

    ButterKnife.bind(this, rootView);
    getViewComponent().inject(this);

    // The setUp calls read bound views and the presenter, so binding and injection must come
    // first.
    setUpVisibility();
    setUpToggles();
    setUpVersion();
    setUpDrawables();

    // Attached last so callbacks such as onUserLoaded find every view bound and both toggle
    // subscriptions in place.
    presenter.onViewAttached(this);

    presenter.logEvent("settings_viewed");

    return rootView;
  }

  @Override
  public void onUserLoaded(User user)
  {
    this.user = user;

    // Glide.with(this) ties the image request to the fragment's lifecycle.
    Glide.with(this)
        .load(user.getSquareIcon())
        .into(userIcon);

    userName.setText(user.getNamedDisplay());
    userUsername.setText(user.getUsernameDisplay());
    userEmail.setText(user.getEmail());
    // A toggle shows as on when the user already has an account for that provider, that is, when
    // user.provider returns non-null.
    twitterToggle.setState(user.provider("twitter") != null);
    facebookToggle.setState(user.provider("facebook") != null);

    // The content replaces the progress bar only once a user has arrived.
    scrollerContainer.setVisibility(View.VISIBLE);

    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onSocialVisibilityLoaded(boolean facebookEnabled, boolean twitterEnabled)
  {
    // The whole social section hides when neither provider is enabled; for example, facebook true
    // and twitter false shows the section with only the Facebook toggle.
    socialContainer.setVisibility(facebookEnabled || twitterEnabled
        ? View.VISIBLE
        : View.GONE);
    facebookToggle.setVisibility(facebookEnabled
        ? View.VISIBLE
        : View.GONE);
    twitterToggle.setVisibility(twitterEnabled
        ? View.VISIBLE
        : View.GONE);
  }

  @Override
  public void openExternalURL(String url, String encodedToken)
  {
    Uri.Builder urlBuilder = Uri.parse(url).buildUpon();

    // A non-empty token is added as a query parameter; for example, a page URL plus token abc
    // becomes that URL with short_lived_token=abc appended, while an empty token leaves the URL
    // unchanged.
    if (!TextUtils.isEmpty(encodedToken))
    {
      urlBuilder.appendQueryParameter("short_lived_token", encodedToken);
    }

    startActivity(new Intent(Intent.ACTION_VIEW, urlBuilder.build()));
  }

  @Override
  public void onError(@StringRes int stringId)
  {
    // Errors and successes both surface the given string resource as a toast.
    showToast(getString(stringId));
  }

  @Override
  public void onSuccess(@StringRes int stringId)
  {
    showToast(getString(stringId));
  }

  @OnClick(R.id.fragment_settings_input_email)
  public void onEmail()
  {
    // The dialog emits the entered text, prefilled with the current email, and each emission goes
    // to presenter.updateEmail on the main thread.
    addDisposable(new EditTextDialogBuilder(getContext())
        .title(getString(R.string.email))
        .currentValue(user.getEmail())
        .placeholder(getString(R.string.email))
        .addInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        .singleline(true)
        .build()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(presenter::updateEmail, this::onError));
  }

  @OnClick(R.id.fragment_settings_input_password)
  public void onPassword()
  {
    SettingsFragment self = this;

    // The reset dialog's own emission is discarded and replaced by the user's current email, which
    // goes to presenter.resetPassword in doOnNext, so on the dialog's emitting thread; the empty
    // subscribe only starts the chain.
    addDisposable(new ResetPasswordDialogBuilder(getContext())
        .build()
        .flatMap(resetDialog -> Observable.just(self.user.getEmail()))
        .doOnNext(presenter::resetPassword)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe());
  }

  @OnClick(R.id.fragment_settings_input_notifications)
  public void onNotifications()
  {
    startActivity(IntentFactory.mobileNotifications(getContext()));
  }

  @OnClick(R.id.fragment_settings_input_blocks)
  public void onBlocks()
  {
    // Skips navigation when the fragment has no context, as when it is detached.
    if (getContext() != null)
    {
      startActivity(IntentFactory.blocks(getContext()));
    }
  }

  @OnClick(R.id.fragment_settings_input_memberships)
  public void onMemberships()
  {
    // The three payment rows pass only a key name to the presenter; opening the resulting page
    // happens later through openExternalURL.
    presenter.getTokenForURL("memberships_url");
  }

  @OnClick(R.id.fragment_settings_input_card_on_file)
  public void onCardOnFile()
  {
    presenter.getTokenForURL("payment_methods_url");
  }

  @OnClick(R.id.fragment_settings_input_payments_invoices)
  public void onPaymentsInvoices()
  {
    presenter.getTokenForURL("invoices_url");
  }

  /**
   * Driven by the Twitter toggle stream. With a linked account it asks the presenter to delete it.
   * Otherwise it runs Twitter authorization and, for each session, sends the user id, token and
   * secret to createProviderAccount, then sets the toggle to enable on success or to its opposite
   * on an auth error.
   */
  public void onTwitterProvider(String provider, final boolean enable)
  {
    ProviderAccount providerAccount = user.provider(provider);

    if (providerAccount != null)
    {
      presenter.deleteProviderAccount(providerAccount.id);
    }
    else
    {
      final SettingsFragment self = this;

      // createProviderAccount runs in doOnNext before observeOn, so on the auth observable's
      // thread; only the toggle update moves to the main thread.
      addDisposable(new TwitterAuthObservable(getTwitterAuthClient(), getActivity()).authorize()
          .doOnNext(
              session -> self.presenter.createProviderAccount(String.valueOf(session.getUserId()),
                  provider,
                  session.getAuthToken().token,
                  session.getAuthToken().secret))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(session -> self.twitterToggle.setChecked(enable),
              error -> self.twitterToggle.setChecked(!enable)));
    }
  }

  /**
   * Same flow as onTwitterProvider, but a Facebook token has no secret, so an empty string is sent
   * in its place.
   */
  public void onFacebookProvider(String provider, final boolean enable)
  {
    ProviderAccount providerAccount = user.provider(provider);

    if (providerAccount != null)
    {
      presenter.deleteProviderAccount(providerAccount.id);
    }
    else
    {
      final SettingsFragment self = this;

      addDisposable(new FacebookAuthReadObservable(getActivity(), getFacebookAuthClient()).login()
          .doOnNext(token -> self.presenter.createProviderAccount(String.valueOf(token.getUserId()),
              provider,
              token.getToken(),
              ""))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(token -> self.facebookToggle.setChecked(enable),
              error -> self.facebookToggle.setChecked(!enable)));
    }
  }

  @OnClick(R.id.fragment_settings_terms)
  public void onTerms()
  {
    startActivity(IntentFactory.terms(getContext(), true));
  }

  @OnClick(R.id.fragment_settings_privacy_policy)
  public void onPrivacy()
  {
    startActivity(IntentFactory.privacyPolicy(getContext()));
  }

  @OnClick(R.id.fragment_settings_data_policy)
  public void onData()
  {
    startActivity(IntentFactory.dataPolicy(getContext()));
  }

  @OnClick(R.id.fragment_settings_input_export)
  public void onExport()
  {
    final SettingsFragment self = this;

    // Export starts only from the positive button; the negative button has a null listener, so it
    // just closes the dialog.
    new AlertDialog.Builder(getContext())
        .setTitle(R.string.fragment_settings_data_export_dialog_title)
        .setMessage(R.string.fragment_settings_data_export_dialog_body)
        .setPositiveButton(R.string.fragment_settings_data_export_dialog_download,
            (dialogInterface, i) -> self.presenter.exportData())
        .setNegativeButton(R.string.fragment_settings_data_export_dialog_cancel, null)
        .show();
  }

  @OnClick(R.id.fragment_settings_about)
  public void onAbout()
  {
    startActivity(IntentFactory.browser(getContext(), ABOUT_URL));
  }

  @OnClick(R.id.fragment_settings_licenses)
  public void onLicense()
  {
    startActivity(IntentFactory.licenses(getContext()));
  }

  @OnClick(R.id.fragment_settings_help)
  public void onHelp()
  {
    startActivity(IntentFactory.browser(getContext(), presenter.getCommunity()
        .getHelpCenterUrl()));
  }

  @OnClick(R.id.fragment_settings_logout)
  public void onLogout()
  {
    // The event is logged before the handoff; the cast throws ClassCastException if the host
    // activity is not a LanteniaActivity.
    presenter.logEvent("logged_out");
    ((LanteniaActivity) getActivity()).onUnauthorized();
  }

  private void setUpVisibility()
  {
    // Shows the password row only when the community's SAML collection is empty, and hides the
    // about and brand rows for brandless communities.
    Community community = presenter.getCommunity();

    scrollerContainer.findViewById(R.id.fragment_settings_container_password)
        .setVisibility(community.getSaml()
            .isEmpty() ? View.VISIBLE : View.GONE);

    scrollerContainer.findViewById(R.id.fragment_settings_container_about)
        .setVisibility(community.isBrandless() ? View.GONE : View.VISIBLE);

    scrollerContainer.findViewById(R.id.fragment_settings_container_brand)
        .setVisibility(community.isBrandless() ? View.GONE : View.VISIBLE);

    // With no billing setting, the three payment rows keep the visibility set in the layout; with
    // one, all three show only when the user pays.
    if (community.getBillingCommunitySetting() != null)
    {
      boolean payByUser = community.getBillingCommunitySetting()
          .isPayByUser();

      scrollerContainer.findViewById(R.id.fragment_settings_container_memberships)
          .setVisibility(payByUser ? View.VISIBLE : View.GONE);

      scrollerContainer.findViewById(R.id.fragment_settings_container_card_on_file)
          .setVisibility(payByUser ? View.VISIBLE : View.GONE);

      scrollerContainer.findViewById(R.id.fragment_settings_container_payments_invoices)
          .setVisibility(payByUser ? View.VISIBLE : View.GONE);
    }
  }

  private void setUpToggles()
  {
    // Each toggle's emissions are forwarded with their provider key, and each subscription is
    // registered through addDisposable.
    addDisposable(twitterToggle.subscribeToSubject(new BaseObserver<Boolean>()
    {
      @Override
      public void onNext(Boolean checked)
      {
        SettingsFragment.this.onTwitterProvider("twitter", checked);
      }
    }));

    addDisposable(facebookToggle.subscribeToSubject(new BaseObserver<Boolean>()
    {
      @Override
      public void onNext(Boolean checked)
      {
        SettingsFragment.this.onFacebookProvider("facebook", checked);
      }
    }));
  }

  private void setUpVersion()
  {
    // The version text fills R.string.version with fixed values.
    version.setText(getString(R.string.version, "1.47.2", Integer.valueOf(288)));

    final SettingsFragment self = this;

    // Five taps on the version within three seconds open the debug dialog
    addDisposable(RxView.clicks(version)
        .buffer(3, TimeUnit.SECONDS, 5)
        .observeOn(mainScheduler)
        .subscribeOn(mainScheduler)
        .distinctUntilChanged()
        .subscribe(clicks -> {
          // buffer emits a list when five clicks arrive or three seconds pass, so lists shorter
          // than five, including empty ones from idle periods, are ignored here.
          if (clicks.size() == 5)
          {
            new AlertDialog.Builder(self.getContext()).setTitle(R.string.fragment_settings_debug_title)
                .setMessage(self.presenter.getDebugInfo())
                .setPositiveButton(R.string.fragment_settings_debug_positive,
                    (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.string.fragment_settings_debug_negative, (dialog, which) -> {
                  // The copy button checks the context because the dialog can still be tapped
                  // after the fragment detaches.
                  if (self.getContext() != null)
                  {
                    ClipboardManager clipboard = (ClipboardManager) self.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                    // The debug info is fetched again rather than reused from the dialog message.
                    ClipData clip = ClipData.newPlainText("Copied Text", self.presenter.getDebugInfo());
                    clipboard.setPrimaryClip(clip);
                  }
                })
                .setNeutralButton(R.string.fragment_settings_debug_send_logs,
                    (dialogInterface, i) -> self.shareLogs())
                .show();
          }
        }));
  }

  private void setUpDrawables()
  {
    // Puts the edit icon in the right-hand slot of the email, password, notifications and blocks
    // rows.
    userEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, generateEditDrawable(), null);
    passwordInput.setCompoundDrawablesWithIntrinsicBounds(null, null, generateEditDrawable(), null);
    notificationsInput.setCompoundDrawablesWithIntrinsicBounds(null, null, generateEditDrawable(), null);
    blocksInput.setCompoundDrawablesWithIntrinsicBounds(null, null, generateEditDrawable(), null);
  }

  private VectorDrawableCompat generateEditDrawable()
  {
    return VectorDrawableUtils.generateVector(R.drawable.ic_mode_edit_24dp, getActivity());
  }

  private TwitterAuthClient getTwitterAuthClient()
  {
    // Both auth getters cast the host to SettingsActivity, so the provider toggles work only
    // inside that activity; any other host throws ClassCastException.
    return ((SettingsActivity) getActivity()).getTwitterAuthClient();
  }

  private CallbackManager getFacebookAuthClient()
  {
    return ((SettingsActivity) getActivity()).getFacebookAuthClient();
  }

  private void shareLogs()
  {
    Logger.FileLoggingTree fileLoggingTree = Logger.getInstance()
        .getFileLoggingTree();
    Context context = getContext();

    // Returns without sharing when there is no file logging tree or the fragment has no context.
    if (fileLoggingTree == null || context == null)
    {
      return;
    }

    File[] files = fileLoggingTree.getFiles();
    // Logs are copied into an external_files folder under the app's files directory. getUriForFile
    // succeeds only if a FileProvider with authority packageName plus .provider is declared and
    // covers that folder.
    File directory = new File(getContext().getFilesDir(), "external_files");

    directory.mkdirs();

    ArrayList<Uri> files_uris = new ArrayList<>();
    for (File inputFile : files)
    {
      File outputFile = new File(directory, inputFile.getName());
      FileUtils.copy(inputFile, outputFile);

      files_uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", outputFile));
    }

    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files_uris);
    // Lets the receiving app read the shared content URIs; the chooser lets the user pick that
    // app.
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setType("text/plain");
    startActivity(Intent.createChooser(intent, "Send logs..."));
  }
}
