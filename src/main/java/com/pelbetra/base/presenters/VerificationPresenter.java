/*
 * Drives an onboarding verification screen. It listens on a realtime channel for the preuser's
 * community to learn of confirmation, opens an email confirmation link, and asks for the
 * confirmation email to be resent. Results and errors reach the attached view on the Android main
 * thread. Each subscription is passed to addDisposable. One AblyClient, built in the constructor
 * and closed with the view, serves every call, so setAccessToken and setTargetCommunity must run
 * before listenForConfirmation if they are to affect it.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.VerificationContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.realtime.AblyClient;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

public class VerificationPresenter extends OnboardingSessionPresenter<VerificationContract.View>
    implements VerificationContract.Presenter {

  /**
   * Takes a community id and then a preuser id; for example, ids 7 and 42 give
   * "communities:7:preusers:42".
   */
  private static final String CLIENT_CHANNEL = "communities:%s:preusers:%s";

  private final CommunitiesService communitiesService;

  /**
   * Null means the channel uses the root community instead.
   */
  private Community targetCommunity;
  private AblyClient ablyClient;

  @Inject
  public VerificationPresenter(@NonNull Config config,
                               @NonNull CommunitiesService communitiesService,
                               @NonNull PrecommunitiesService precommunitiesService,
                               @NonNull PreusersService preusersService,
                               @NonNull TokenService tokenService,
                               @NonNull AnalyticsService analyticsService,
                               @NonNull Preferences preferences) {

    super(precommunitiesService,
        preusersService,
        tokenService,
        analyticsService,
        preferences);

    this.communitiesService = communitiesService;
    // Built once per presenter with the same token service and preferences as the parent, and
    // released in onViewDestroyed.
    ablyClient = new AblyClient(config, tokenService, preferences);
  }

  @Override
  public void onViewAttached(VerificationContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public void onViewDestroyed() {
    super.onViewDestroyed();
    // The parent teardown runs first; the realtime connection is then closed together with the
    // view.
    ablyClient.close();
  }

  @Override
  public void setAccessToken(@Nullable AccessToken accessToken) {
    // Writes the inherited field read by listenForConfirmation; null there makes it authenticate
    // with the root client token.
    this.accessToken = accessToken;
  }

  @Override
  public void setTargetCommunity(@Nullable Community targetCommunity) {
    this.targetCommunity = targetCommunity;
  }

  @Override
  public void listenForConfirmation() {
    // The community part falls back to getRootCommunity() when no target community was set.
    String channel = String.format(CLIENT_CHANNEL, (targetCommunity != null) ? targetCommunity.getId() : getRootCommunity().getId(), getPreuserId());
    if (accessToken != null) {
      ablyClient.auth(accessToken, false);
    } else {
      ablyClient.auth(tokenService.getRootClientAccessToken(), false);
    }
    // Each message arrives as a pair, and only its second element, the Preuser, is passed to the
    // view.
    addDisposable(
        ablyClient.listenToChannel(channel, Preuser.class)
            .observeOn(AndroidSchedulers.mainThread())
            .map(pair -> pair.second)
            .subscribe(view::onPreuserLoaded, view::onError)
    );
  }

  @Override
  public void confirmPreuser(@NonNull String url) {
    addDisposable(
        Single.fromCallable(() -> {
          // Runs on the io scheduler because Android rejects a blocking network call made on the
          // main thread.
          HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
          connection.setRequestMethod("GET");
          connection.connect();
          return connection.getResponseCode();
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(integer -> {
              // Only a 404 status reaches the view; other status codes are dropped. A failed
              // request, such as a malformed url or an I/O error, calls onEmailError with a new
              // Throwable rather than the original exception.
              if (integer == 404) {
                view.onEmailConfirmationInvalid();
              }
            }, e -> view.onEmailError(new Throwable()))
    );
  }

  @Override
  public void resendEmail() {
    addDisposable(
        getPreuser()
            .flatMap(preuser -> {
              // The view receives the preuser loaded just before, once the resend request is done;
              // a failed request reaches onError instead.
              return preusersService.resendEmail(getAccessToken(), getPreuserId(), getDeviceId()).andThen(Flowable.just(preuser));
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(view::onEmailResent, view::onError)
    );
  }

  @Override
  public Community getRootCommunity() {
    // Also serves as the fallback community for the channel name in listenForConfirmation.
    return communitiesService.getRootCommunity();
  }
}
