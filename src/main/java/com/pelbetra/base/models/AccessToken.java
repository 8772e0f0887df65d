/*
 * Exposes the access token and the refresh token through getters only; nothing in this class sets
 * them.
 */
package com.pelbetra.base.models;

/**
 * OAuth token pair returned by the auth endpoints and kept in Preferences.
 */
public class AccessToken {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
