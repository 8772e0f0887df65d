/*
 * Completes login from a JSON access token received by the browser screen, and exposes the current
 * community. authenticate parses the JSON into an AccessToken, fetches the matching user with that
 * token, and stores the token under the user's id. It then switches the account to that user. The
 * view is told either authenticationClose or authenticationError.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.contracts.BrowserContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class BrowserPresenter extends BasePresenter<BrowserContract.View> implements BrowserContract.Presenter {
    private CommunitiesService communitiesService;
    private UsersService usersService;
    private TokenService tokenService;
    private AccountsService accountsService;

    @Inject
    public BrowserPresenter(@NonNull CommunitiesService communitiesService,
                            @NonNull UsersService usersService,
                            @NonNull TokenService tokenService,
                            @NonNull AccountsService accountsService,
                            @NonNull AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.tokenService = tokenService;
        this.accountsService = accountsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void authenticate(String json) {
        // The anonymous TypeToken subclass keeps the full AccessToken type available to Gson at
        // runtime.
        Type responseType = new TypeToken<AccessToken>(){}.getType();

        addDisposable(Observable.just(json)
                .observeOn(AndroidSchedulers.mainThread())
                .map(data -> GsonFactory.defaultGson().<AccessToken>fromJson(json, responseType))
                .switchMap(token -> {
                    return Observable.zip(
                            Observable.just(token),
                            usersService.getMeAuth(token).toObservable(),
                            Pair::new);
                }).subscribe(pair -> {
                    // The token is keyed by the id the server returned for it, and it is stored
                    // before the account switch is attempted.
                    tokenService.addUserAccessToken(pair.second.getId(), pair.first);

                    // The view is closed only when setUserId returns false; when it returns true,
                    // nothing is sent to the view here.
                    if (!accountsService.setUserId(pair.second.getId(), true)) {
                        view.authenticationClose();
                    }
                }, e -> {
                    // Any failure in the chain, such as malformed JSON or a failed user lookup,
                    // ends here and reaches the view without the exception itself.
                    view.authenticationError();
                }));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
