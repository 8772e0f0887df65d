/*
 * Signs in as another user by name, using the current authorization, and switches the app to that
 * user's session. With the returned token it fetches the new user, records the token under that
 * user's id, marks the session as signed-in-as, and makes that id the active account. The view
 * only learns whether this succeeded or failed.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.SignInAsContract;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SignInAsPresenter extends BasePresenter<SignInAsContract.View>
implements SignInAsContract.Presenter
{
  private final AuthService       authService;
  private final TokenService      tokenService;
  private final UsersService      usersService;
  private final AccountsService   accountsService;
  private final Preferences       preferences;

  @Inject
  public SignInAsPresenter(@NonNull AuthService authService, @NonNull TokenService tokenService,
                           @NonNull UsersService usersService, @NonNull AccountsService accountsService,
                           @NonNull Preferences preferences)
  {
    this.authService     = authService;
    this.tokenService    = tokenService;
    this.usersService    = usersService;
    this.accountsService = accountsService;
    this.preferences     = preferences;
  }

  @Override public void signInAs(String username)
  {
    // The current authorization is read once, when signInAs runs.
    addDisposable(authService.authenticateAs(tokenService.getAuthorization(), username)
                      .flatMap(token -> Observable.zip(usersService.getMeAuth(token).toObservable(), Observable.just(token), Pair::new))
                      .doOnNext(pair -> {
                        preferences.setSignedInAs(true);
                        tokenService.addUserAccessToken(pair.first.getId(), pair.second);
                        accountsService.setUserId(pair.first.getId());
                      })
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(pair -> view.onSuccess(), e -> view.onFailure()));
  }
}
