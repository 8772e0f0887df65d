/*
 * Signs a user in by email and password, by Facebook or by Twitter, optionally inside a community
 * given by slug. Each entry point turns its credentials into an access-token Observable and hands
 * it to authenticate(). That shared chain fetches the user with the token, stores the token and
 * user id, syncs push tokens, registers the user with IntegrationsManager, logs a "logged_in"
 * event and finally tells the view. An HTTP 403 response is reported as pending instead of as an
 * error.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.facebook.AccessToken;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.contracts.SignInContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;
import com.twitter.sdk.android.core.TwitterSession;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

public class SignInPresenter extends BasePresenter<SignInContract.View>
        implements SignInContract.Presenter {

  /**
   * These three strings become the "type" value in the logged_in event description, marking which
   * sign-in path succeeded.
   */
  private static final String TYPE_EMAIL = "email";
  private static final String TYPE_FACEBOOK = "facebook";
  private static final String TYPE_TWITTER = "twitter";

  private final Config config;
  private final AccountsService accountsService;
  private final AuthService authService;
  private final CommunitiesService communitiesService;
  private final UsersService usersService;
  private final TokenService tokenService;
  private final PushTokensService pushTokensService;
  private final TwitterService twitterService;

  /**
   * analyticsService is not declared here, so it is the field inherited from BasePresenter. The
   * factory later injects it a second time, and the injected value is the one that remains.
   */
  @Inject
  public SignInPresenter(@NonNull Config config, @NonNull AccountsService accountsService, @NonNull AuthService authService,
                         @NonNull CommunitiesService communitiesService, @NonNull UsersService usersService, @NonNull TokenService tokenService,
                         @NonNull PushTokensService pushTokensService, @NonNull TwitterService twitterService, @NonNull AnalyticsService analyticsService) {
    this.config = config;
    this.accountsService = accountsService;
    this.authService = authService;
    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.tokenService = tokenService;
    this.pushTokensService = pushTokensService;
    this.twitterService = twitterService;
    this.analyticsService = analyticsService;
  }

  @Override
  public void onViewAttached(SignInContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public void authenticateUsername(String email, String password, String slug) {
    Credentials credentials = new Credentials(email, password);

    Observable<com.pelbetra.base.models.AccessToken> accessTokenObservable;
    // A non-empty slug means signing in to a specific community. The community is looked up and
    // stored, its client token is saved, and its application authorization is used for the
    // password check. Because those side effects run before authenticate is subscribed, they take
    // place even when the password is rejected. An empty or null slug uses the default
    // authorization from tokenService.
    if (!TextUtils.isEmpty(slug)) {
      accessTokenObservable = getAuthenticationForSlug(slug).flatMap(authorization -> authService.authenticate(authorization, credentials));
    } else {
      accessTokenObservable = authService.authenticate(tokenService.getAuthorization(), credentials);
    }
    authenticate(accessTokenObservable, TYPE_EMAIL);
  }

  @Override
  public void authenticateFacebook(AccessToken accessToken) {
    authenticate(authService.authenticateFacebook(tokenService.getAuthorization(), accessToken.getToken()), TYPE_FACEBOOK);
  }

  @Override
  public void authenticateTwitter(TwitterSession twitterSession) {
    // If either header is absent from the map, Map.get yields null, and that null is passed on
    // unchanged to authenticateTwitter.
    Map<String, String> credentialsHeaders = twitterService.getVerifyCredentialsHeaders(twitterSession);
    String serviceProvider = credentialsHeaders.get("X-Auth-Service-Provider");
    String verifyCredentialsAuthorization = credentialsHeaders.get("X-Verify-Credentials-Authorization");

    authenticate(authService.authenticateTwitter(tokenService.getAuthorization(), serviceProvider, verifyCredentialsAuthorization), TYPE_TWITTER);
  }

  @Override
  public Community getRootCommunity() {
    return communitiesService.getRootCommunity();
  }

  @Override
  public boolean withFacebook() {
    return config.isFacebookConfigured();
  }

  @Override
  public boolean withTwitter() {
    return config.isTwitterConfigured();
  }

  /**
   * The stages must stay in this order. syncUser needs the User paired by syncAuthorization, and
   * syncAnalytics needs the User emitted by syncUser. subscribeOn starts the whole chain on the io
   * scheduler, and observeOn moves only the final callbacks to the main thread so that the view
   * may be touched there. The subscription is added to the presenter's disposables.
   */
  private void authenticate(Observable<com.pelbetra.base.models.AccessToken> accessTokenObservable, String typeString) {
    addDisposable(accessTokenObservable
            .flatMap(syncAuthorization())
            .flatMap(syncUser())
            .flatMap(syncAnalytics())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(user -> {
              // The description map carries only the sign-in type, for example {"type":
              // "facebook"} after authenticateFacebook.
              Map<String, Object> description = new HashMap<>();
              description.put("type", typeString);
              logEvent("logged_in", description);
              view.onSuccess(user);
            }, error -> {
              // Only an HTTP 403 counts as pending. Any other status, and any failure that is not
              // an HttpException, such as a network error or an exception thrown in a sync stage,
              // goes to onError.
              if (error instanceof HttpException && ((HttpException) error).code() == 403) {
                view.onPending();
              } else {
                view.onError(error);
              }
            }));
  }

  //region Combine User with Token
  private Function<com.pelbetra.base.models.AccessToken, ObservableSource<Pair<User, com.pelbetra.base.models.AccessToken>>> syncAuthorization() {
    // zip combines the user with the same token that fetched it. Observable.just emits once, so at
    // most one pair is produced per token. If getMeAuth completes without a user, no pair is
    // emitted.
    return accessToken -> Observable.zip(usersService.getMeAuth(accessToken).toObservable(),
            Observable.just(accessToken),
            Pair::new);
  }
  //endregion

  //region Save User Data
  private Function<Pair<User, com.pelbetra.base.models.AccessToken>, ObservableSource<User>> syncUser() {
    // The token is stored under the user's id before that id becomes the current account and
    // before push tokens are synced. A failure in any of these calls ends the chain in the error
    // callback, so view.onSuccess is never reached.
    return pair -> {
      tokenService.addUserAccessToken(pair.first.getId(), pair.second);
      accountsService.setUserId(pair.first.getId());
      pushTokensService.sync();
      return Observable.just(pair.first);
    };
  }
  //endregion

  //region Sync user data with analytics
  private Function<User, ObservableSource<User>> syncAnalytics() {
    return user -> {
      IntegrationsManager.getInstance().integrateUser(user);
      return Observable.just(user);
    };
  }
  //endregion

  private Observable<String> getAuthenticationForSlug(String slug) {
    // The chain runs as follows: the root client token looks up the application for the slug, the
    // application's authorization obtains a client access token, and that token fetches the
    // community. Only the application's authorization string is emitted, not the client token, and
    // it is then used for the user's password authentication.
    return communitiesService.getAuthorizationForSlug(tokenService.getRootClientAccessToken(), slug)
            .flatMap(application ->
            authService.clientCredentials(application.getAuthorization())
                    .flatMap(accessToken -> Flowable.zip(Flowable.just(accessToken), communitiesService.getCommunityWithAuthorization(accessToken),
                            Pair::pair))
                    .flatMap(pair -> {
                      // The community is stored first, then its client token is saved under the
                      // community id, and then the community is registered with
                      // IntegrationsManager. All of this happens before the authorization is
                      // returned.
                      communitiesService.addCommunity(pair.second);
                      tokenService.addClientAccessToken(pair.second.getId(), pair.first);
                      IntegrationsManager.getInstance().integrateCommunity(pair.second);
                      return Flowable.just(application.getAuthorization());
                    })).toObservable();
  }
}
