/*
 * Wraps one token string behind a getter; it stays null until filled.
 */
package com.pelbetra.base.models;

/**
 * A one-time token that signs the user in on a web page opened from the app.
 */
public class ShortLivedToken {
    private String token;

    public String getToken() {
        return token;
    }
}
