/*
 * Builds the header map for OAuth echo: one header names the Twitter credentials check endpoint,
 * and the other carries the session's token in an OAuth header.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.twitter.sdk.android.core.TwitterSession;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the OAuth echo headers that let the backend check a Twitter session for itself.
 */
public class TwitterService {
  private static final String VERIFY_CREDENTIALS_URL =
      "https://api.twitter.com/1.1/account/verify_credentials.json";

  public Map<String, String> getVerifyCredentialsHeaders(@NonNull TwitterSession session) {
    Map<String, String> headers = new HashMap<>();
    headers.put("X-Auth-Service-Provider", VERIFY_CREDENTIALS_URL);
    // Example: token abc gives OAuth oauth_token="abc", oauth_version="1.0"; the US locale keeps
    // the format independent of the device's locale.
    headers.put("X-Verify-Credentials-Authorization", String.format(Locale.US,
        "OAuth oauth_token=\"%s\", oauth_version=\"1.0\"", session.getAuthToken().token));
    return headers;
  }
}
