/*
 * Wraps AuthApi's token endpoints and reports or ends the local session. The authenticate variants
 * pass the caller's authorization string, a fixed extra argument and a credential (a Credentials
 * object or a token string), and return the API's AccessToken stream. isAuthorized and logout work
 * only on locally stored state through TokenService and AccountsService.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public class AuthService {
    private final AuthApi authApi;
    private final AccountsService accountsService;
    private final TokenService tokenService;

    public AuthService(@NonNull AuthApi authApi, AccountsService accountsService,
                       TokenService tokenService) {
        this.authApi = authApi;
        this.accountsService = accountsService;
        this.tokenService = tokenService;
    }

    public Flowable<AccessToken> clientCredentials(@NonNull String authorization) {
        return authApi.clientCredentials(authorization);
    }

    public Observable<AccessToken> authenticate(@NonNull String authorization, @NonNull Credentials credentials) {
        // Each authenticate call sends the "X-Lantenia-No-Kick" value alongside the credentials.
        return authApi.authenticate(
                authorization,
                "X-Lantenia-No-Kick",
                credentials
        );
    }

    public Observable<AccessToken> authenticateAs(@NonNull String authorization, @NonNull String token) {
        return authApi.authenticateAs(
                authorization,
                "X-Lantenia-No-Kick",
                token
        );
    }

    /**
     * secretToken may be null and is forwarded unchanged.
     */
    public Observable<AccessToken> authenticateTwitter(@NonNull String authorization, @NonNull String twitterToken, @Nullable String secretToken) {
        return authApi.authenticateTwitter(
                authorization,
                "X-Lantenia-No-Kick",
                twitterToken,
                secretToken
        );
    }

    public Observable<AccessToken> authenticateFacebook(@NonNull String authorization, @NonNull String facebookToken) {
        return authApi.authenticateFacebook(
                authorization,
                "X-Lantenia-No-Kick",
                facebookToken
        );
    }

    /**
     * Returns true only when a current-user token exists and its access string is non-empty. No
     * network check is made.
     */
    public boolean isAuthorized() {
        AccessToken token = tokenService.getCurrentUserAccessToken();

        return ((token != null) && !TextUtils.isEmpty(token.getAccessToken()));
    }

    /**
     * Removes the current user first, which may switch to another stored account or post the
     * welcome reset. It then logs out of the Facebook SDK only if that SDK was initialized.
     */
    public void logout() {
        accountsService.removeCurrentUser();
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
    }
}
