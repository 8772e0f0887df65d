/*
 * Reads and writes per-id client and user access tokens held in Preferences, and runs the two auth
 * calls that obtain new tokens. The current-token getters check an in-memory override first, then
 * the id Preferences marks as current. A missing client token for the current community falls back
 * to the root community's token. Tokens must be stored through the add methods before the getters
 * or refreshAuthToken can find them.
 */
package com.pelbetra.base.services;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;

import java.io.IOException;

import retrofit2.Response;

public class TokenService {

  private final AuthApi authApi;

  private final Config config;
  private Preferences preferences;

  /**
   * When set, these win over Preferences in the current-token getters; they live only in memory.
   */
  private AccessToken clientAccessTokenOverride;
  private AccessToken userAccessTokenOverride;

  public TokenService(
          @NonNull AuthApi authApi,
          @NonNull Config config,
          @NonNull Preferences preferences) {
    this.authApi = authApi;
    this.config = config;
    this.preferences = preferences;
  }

  /**
   * Checks that the current user has an access token and a refresh token
   * @return true if the current user is logged in, false otherwise
   */
  public boolean assertAuthorized() {
    AccessToken accessToken = getCurrentUserAccessToken();
    return accessToken != null
            && !TextUtils.isEmpty(accessToken.getAccessToken())
            && !TextUtils.isEmpty(accessToken.getRefreshToken());
  }

  @Deprecated
  public void setClientAccessTokenOverride(AccessToken accessToken) {
    clientAccessTokenOverride = accessToken;
  }

  @Deprecated
  public void setUserAccessTokenOverride(AccessToken accessToken) {
    userAccessTokenOverride = accessToken;
  }

  public AccessToken getRootClientAccessToken() {
    String rootId = this.preferences.getRootCommunityId();
    return this.getClientAccessToken(rootId);
  }

  public AccessToken getCurrentClientAccessToken() {
    if (clientAccessTokenOverride != null) {
      return clientAccessTokenOverride;
    }

    String _id = this.preferences.getCurrentCommunityId();
    AccessToken accessToken = this.preferences.getClientAccessToken(_id);
    // No token for the current community, so use the root community's token instead, which may
    // also be null.
    if(accessToken == null) {
      return this.getRootClientAccessToken();
    }

    return accessToken;
  }

  public AccessToken getCurrentUserAccessToken() {
    if (userAccessTokenOverride != null) {
      return userAccessTokenOverride;
    }

    String _id = this.preferences.getCurrentUserId();

    return this.getUserAccessToken(_id);
  }

  @Nullable
  public AccessToken getClientAccessToken(String _id) {
    return this.preferences.getClientAccessToken(_id);
  }

  @Nullable
  public AccessToken getUserAccessToken(String _id) {
    return this.preferences.getUserAccessToken(_id);
  }

  public void addClientAccessToken(String _id, AccessToken accessToken) {
    this.preferences.setClientAccessToken(_id, accessToken);
  }

  public void addUserAccessToken(String _id, AccessToken accessToken) {
    this.preferences.setUserAccessToken(_id, accessToken);
  }

  /**
   * Removal stores null under the id.
   */
  public void removeClientAccessToken(String _id) {
    this.preferences.setClientAccessToken(_id, null);
  }

  public void removeUserAccessToken(String _id) {
    this.preferences.setUserAccessToken(_id, null);
  }

  @CheckResult
  public Response<AccessToken> refreshAuthToken(String grantType) throws IOException {
    String refreshToken = this.getCurrentUserAccessToken().getRefreshToken();
    return this.authApi.refreshAuthToken(grantType, refreshToken).execute();
  }

  public Flowable<AccessToken> getRootClientCredentials() {
    return authApi.clientCredentials(getAuthorization());
  }

  public String getAuthorization() {
    // Encodes the configured client credentials as an HTTP Basic header value, used by
    // getRootClientCredentials.
    return NetworkUtils.getBasicAuthString(config.getAuthorization());
  }
}
