/* Stand-in for the Twitter kit (com.twitter.sdk.android, not served): a sign-in service, so sign-in never succeeds here. */
package com.twitter.sdk.android.core.models;

/**
 * A Twitter account's public details.
 */
public class User {

    public final String name;
    public final String email;

    public User(String name, String email) {
        this.name = name;
        this.email = email;
    }
}
