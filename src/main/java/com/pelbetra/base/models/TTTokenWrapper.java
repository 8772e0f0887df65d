/*
 * Takes everything the onboarding flow needs from a TwitterSession in one pass in the constructor
 * and keeps it in final fields, so a wrapper never changes. The user id, username, token and
 * secret come straight from the session. The provider and credentials come from the header map
 * that TwitterService builds for verifying that same session.
 */
package com.pelbetra.base.models;

import com.pelbetra.base.services.TwitterService;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Map;

/**
 * The Twitter login result as the onboarding flow keeps it: the account, its OAuth token and
 * secret, and the OAuth Echo provider and credentials that the backend verifies it with.
 */
public class TTTokenWrapper {
    private final String userId;
    private final String username;
    private final String token;
    private final String secret;
    private final String provider;
    private final String credentials;

    public TTTokenWrapper(TwitterSession session) {
        // getUserId gives a number, which is turned into text here; for example, 12345 becomes
        // "12345".
        this.userId = String.valueOf(session.getUserId());
        this.username = session.getUserName();
        // getAuthToken is called once for the token and again for the secret; both calls read the
        // same session.
        this.token = session.getAuthToken().token;
        this.secret = session.getAuthToken().secret;
        // A new TwitterService is made for each wrapper. If either header name is missing from the
        // map, Map.get returns null for it and that field stays null.
        Map<String, String> headers = new TwitterService().getVerifyCredentialsHeaders(session);
        this.provider = headers.get("X-Auth-Service-Provider");
        this.credentials = headers.get("X-Verify-Credentials-Authorization");
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getProvider() {
        return provider;
    }

    public String getCredentials() {
        return credentials;
    }
}
