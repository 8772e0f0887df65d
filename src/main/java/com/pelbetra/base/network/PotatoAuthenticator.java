package com.pelbetra.base.network;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.realtime.AblyClient;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Handles 401 responses: it replays the request with a newer token, refreshes the token once, or
 * logs the user out.
 */
public final class PotatoAuthenticator {

    /* Response codes for our end points that our custom Okhttp client needs to know about */
    public static final int RESPONSE_UNAUTHORIZED = 401;

    /* Headers to intercept and process in the Authenticator interceptor */
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_IDEMPOTENCY_KEY = "Idempotency-Key";
    public static final String HEADER_REFRESH = "X-Lantenia-Refresh";
    public static final String HEADER_NO_KICK = "X-Lantenia-No-Kick";

    private AblyClient ablyClient;
    private BasePotatoApplication application;
    private boolean didRefresh = false;

    private TokenService tokenService;
    private AccountsService accountsService;
    private Preferences preferences;

    public PotatoAuthenticator(BasePotatoApplication application) {
        this.application = application;
    }

    /**
     * Returning null ends the retry and passes the 401 to the caller; a returned request is sent
     * again.
     */
    public synchronized Request authenticateRequest(@NonNull Response response) throws IOException {

        if (response.code() != RESPONSE_UNAUTHORIZED) {
            return null;  // Nothing to do here
        }

        // Services are looked up on every 401 and kept in fields, which logout relies on.
        tokenService = application.getAppComponent().tokenService();
        accountsService = application.getAppComponent().accountsService();
        preferences = application.getAppComponent().preferences();
        ablyClient = application.getAppComponent().ablyClient();

        // No refresh token available for the current user
        AccessToken currentUserAccessToken = tokenService.getCurrentUserAccessToken();
        // No refresh token means no way to recover: the request fails if it is marked no-kick,
        // otherwise the user is logged out.
        if (currentUserAccessToken == null || TextUtils.isEmpty(currentUserAccessToken.getRefreshToken())) {

            /*
             * If we could not pick up an access token, we logout the user so that they have to login again.
             */
            if (!TextUtils.isEmpty(response.request().header(HEADER_NO_KICK))) {
                // If we don't care about kicking out user for wrong password during a change, we throw an error
                throw new IOException("Wrong Credentials");
            } else {
                logout();
                return null;
            }
        }

        String auth = NetworkUtils.getBearerAuthString(tokenService.getCurrentUserAccessToken());
        String currentAuth = response.request().header("Authorization");

        /*
         * If we got a good token but are getting a 401 with it, it might be that we fired up
         * multiple requests or the access token was replaced in another thread.
         */
        if (auth != null && !auth.equals(currentAuth)) {
            return response.request().newBuilder().header("Authorization", auth).build();
        }

        /*
         * When the X-Lantenia-Refresh header is present, we ignore 401 responses, otherwise we end up in
         * an loop where we refuse to give out a new refresh token.
         */
        if (!TextUtils.isEmpty(response.request().header(HEADER_REFRESH))) {
            return null;
        }

        if (response.priorResponse() == null) {
            didRefresh = false;
        }

        // A second 401 straight after a refresh means the new token was also rejected; the flag is
        // cleared and the request fails.
        if (didRefresh) {
            didRefresh = false;
            throw new IOException("Wrong Credentials (Token)");
        }

        // we got an unauthorized previously so we try to refresh the token
        retrofit2.Response<AccessToken> refreshTokenResponse = tokenService.refreshAuthToken("true");
        if (refreshTokenResponse.isSuccessful()) {
            // After refreshing a token we successfully replace all the user tokens
            didRefresh = true;
            String userId = preferences.getCurrentUserId();
            // Without a current user id the refreshed token is not stored, so the retry below uses
            // the old token again.
            if (!TextUtils.isEmpty(userId)) {
                tokenService.addUserAccessToken(userId, refreshTokenResponse.body());
                ablyClient.auth();
            }

            // Now we can associate that new auth token to the new request
            return response.request().newBuilder().header("Authorization",
                NetworkUtils.getBearerAuthString(tokenService.getCurrentUserAccessToken())).build();
        } else {
            // At this point, if we can not refresh our token, we might as well just ask the user to login again
            if (refreshTokenResponse.code() == RESPONSE_UNAUTHORIZED) {
                // Only a 401 from the refresh endpoint logs the user out; other failures simply
                // give up.
                logout();
            }
        }

        return null;
    }

    private void logout() {
        if (preferences != null) {
            accountsService.removeUser(preferences.getCurrentUserId());
        }
    }
}
