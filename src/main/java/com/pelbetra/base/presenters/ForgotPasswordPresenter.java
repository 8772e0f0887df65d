/*
 * Requests a password reset for an email address and chooses which client access token authorizes
 * the request. With a non-empty slug, it exchanges the root client token for that community's
 * authorization and then runs a client credentials grant to get a token. Otherwise it uses the
 * current client token as it is. The reset call is chained after the token, and its result or
 * error reaches the view on the main thread.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.contracts.ForgotPasswordContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordContract.View> implements ForgotPasswordContract.Presenter {

  private final CommunitiesService communitiesService;
  private final UsersService usersService;
  private final TokenService tokenService;
  private final AuthService authService;

  @Inject
  public ForgotPasswordPresenter(@NonNull CommunitiesService communitiesService,
                                 @NonNull UsersService usersService,
                                 @NonNull TokenService tokenService,
                                 @NonNull AuthService authService) {
    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.tokenService = tokenService;
    this.authService = authService;
  }

  @Override
  public void onViewAttached(ForgotPasswordContract.View view) {
    super.onViewAttached(view);
  }

  // Presenter Interface

  @Override
  public void resetPassword(@NonNull String email, @Nullable String slug) {
    Flowable<AccessToken> tokenFlowable;
    // A community slug means the reset must be authorized with a token issued for that community
    // rather than the current one.
    if (!TextUtils.isEmpty(slug)) {
      tokenFlowable = communitiesService.getAuthorizationForSlug(tokenService.getRootClientAccessToken(),slug)
        .flatMap(app -> authService.clientCredentials(app.getAuthorization()));
    } else {
      // The current client token is read once, at the moment resetPassword is called.
      tokenFlowable = Flowable.just(tokenService.getCurrentClientAccessToken());
    }
    // The reset is turned into a Flowable so it can chain after the token.
    addDisposable(tokenFlowable.flatMap((Function<AccessToken, Publisher<Success>>) at -> usersService.resetPassword
        (at, email).toFlowable(BackpressureStrategy.BUFFER))
      .observeOn(AndroidSchedulers.mainThread()).subscribe(view::onSuccess, view::onError));
  }

  @Override
  public Community getRootCommunity() {
    // Reads the root community from the service on every call, with no copy kept here.
    return this.communitiesService.getRootCommunity();
  }

}
