/*
 * Backs a settings screen. On attach it shows which social sign-in providers are configured, loads
 * the current user, and reloads that user whenever the application event stream reports a user
 * change. Each other method starts one service request, observes it on the Android main thread,
 * and reports to the view through onUserLoaded, onSuccess or onError. Each subscription is
 * registered through addDisposable. getDebugInfo and getCommunity return values directly from
 * blocking service getters.
 */
package com.pelbetra.base.presenters;

import android.os.Build;
import android.support.annotation.NonNull;

import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.SettingsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SettingsPresenter extends BasePresenter<SettingsContract.View>
implements SettingsContract.Presenter
{
  private CommunitiesService       communitiesService;
  private UsersService             usersService;
  private ProviderAccountsService  providerAccountsService;
  private ShortLivedTokensService  shortLivedTokensService;
  private Preferences              preferences;
  private Config                   config;

  @Inject
  public SettingsPresenter(
      @NonNull CommunitiesService communitiesService,
      @NonNull UsersService usersService,
      @NonNull ProviderAccountsService providerAccountsService,
      @NonNull ShortLivedTokensService shortLivedTokensService,
      @NonNull Preferences preferences,
      @NonNull Config config,
      @NonNull AnalyticsService analyticsService)
  {
    this.communitiesService      = communitiesService;
    this.usersService            = usersService;
    this.providerAccountsService = providerAccountsService;
    this.shortLivedTokensService = shortLivedTokensService;
    this.preferences             = preferences;
    this.config                  = config;
    // Assigns the base presenter's analytics field here, so a presenter built with
    // newSettingsPresenter has it too.
    this.analyticsService        = analyticsService;
  }

  @Override
  public void onViewAttached(SettingsContract.View view)
  {
    super.onViewAttached(view);

    // A synchronous call, so the social options are set before either user request below reports
    // back.
    view.onSocialVisibilityLoaded(config.isFacebookConfigured(), config.isTwitterConfigured());

    addDisposable(usersService.getMe()
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(view::onUserLoaded, view::onError)
    );

    // Each CHANGED_USER event on the shared application stream triggers a new getMe. Under Rx
    // rules, an error from any inner request ends this whole subscription, and later events then
    // stop refreshing the view. flatMap also lets overlapping requests finish in any order.
    addDisposable(PotatoApplication.stream.filter(e -> e.getKey() == ApplicationEvent.Key.CHANGED_USER)
                 .flatMap(e -> usersService.getMe())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(view::onUserLoaded, view::onError)
    );
  }

  @Override
  public void createProviderAccount(String provider, String uid, String token, String secret)
  {
    // Mind the argument order: this method takes provider before uid, but the service takes uid
    // first. On success the returned value goes to onUserLoaded.
    addDisposable(providerAccountsService.create(uid, provider, token, secret)
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(view::onUserLoaded, view::onError)
    );
  }

  @Override
  public void deleteProviderAccount(String id)
  {
    // Deletion also reports its result through onUserLoaded.
    addDisposable(providerAccountsService.delete(id)
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(view::onUserLoaded, view::onError)
    );
  }

  @Override
  public void resetPassword(String email)
  {
    // Whatever the reset call emits is replaced with a fixed string resource id, so the view gets
    // one message id per emission.
    addDisposable(usersService.resetPassword(email)
                              .flatMap(s -> Observable.just(R.string.reset_password_success))
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(view::onSuccess, view::onError)
    );
  }

  @Override
  public void updateEmail(String email)
  {
    // Only the email key is put in the map, so no other user field is part of this update.
    Map<String, Object> params = new HashMap<>();
    params.put("email", email);
    addDisposable(usersService.updateUser(params)
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(view::onUserLoaded, view::onError)
    );
  }

  @Override public void exportData()
  {
    // Both outcomes map to fixed string resources, so the view never sees the error's detail.
    addDisposable(usersService.exportData()
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                          success -> view.onSuccess(R.string.fragment_settings_data_export_success),
                          error -> view.onError(R.string.fragment_settings_data_export_failure))
    );
  }

  @Override
  public void getTokenForURL(String route)
  {
    // The community route is resolved when the token arrives, on the main thread. The URL and the
    // token are passed to the view as separate arguments.
    addDisposable(shortLivedTokensService.getToken()
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe((token) -> view.openExternalURL(getCommunity().getRoute(route), token.getToken()),
                                                    view::onError)
    );
  }

  @Override public String getDebugInfo()
  {
    // Builds blocks separated by lines of three dashes, e.g. "user_id: 42", "---", "community_id:
    // 7", and so on, ending with a trailing separator. The OS line is "Android " followed by
    // Build.VERSION.RELEASE. A null user or community from the blocking getters throws
    // NullPointerException.
    StringBuilder sb = new StringBuilder();
    sb.append("user_id: ")        .append(usersService.getCurrentUserBlocking().getId())
      .append("\n---\ncommunity_id: ")  .append(getCommunity().getId())
      .append("\n---\ndevice_id: ")     .append(preferences.getDeviceId())
      .append("\n---\nfirebase_token: ") .append(preferences.getFirebaseToken())
      .append("\n---\napp_version: ")   .append("1.47.2")
      .append("\n---\nos_version: ")    .append("Android ")
                                        .append(Build.VERSION.RELEASE)
                                        .append("\n---\n");
    return sb.toString();
  }

  @Override
  public Community getCommunity()
  {
    // getTokenForURL and getDebugInfo both go through this method, so each reads the community at
    // the moment it runs.
    return communitiesService.getCurrentCommunityBlocking();
  }
}
