/*
 * Copies the user id and token out of a Facebook AccessToken once, at construction; both fields
 * are final, so a wrapper never changes afterwards.
 */
package com.pelbetra.base.models;

import com.facebook.AccessToken;

/**
 * The Facebook login result as the onboarding flow keeps it: the Facebook user id and token.
 */
public class FBTokenWrapper {
    private final String userId;
    private final String token;

    /**
     * A null accessToken throws a NullPointerException on the first call here.
     */
    public FBTokenWrapper(AccessToken accessToken) {
        this.userId = accessToken.getUserId();
        this.token = accessToken.getToken();
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
