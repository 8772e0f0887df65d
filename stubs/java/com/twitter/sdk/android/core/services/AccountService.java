/* Stand-in for the Twitter kit (com.twitter.sdk.android, not served): a sign-in service, so sign-in never succeeds here. */
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

/**
 * The account endpoint; with no Twitter service here every request fails.
 */
public class AccountService {

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus) {
        // The failure is reported inside enqueue itself, whereas the real kit sends an HTTP
        // request first.
        return callback -> callback.failure(new TwitterException("Twitter sign-in is not available",
                new IllegalStateException("Twitter sign-in is not available")));
    }

    /**
     * A request that reports to its callback.
     */
    public interface Call<T> {
        void enqueue(Callback<T> callback);
    }
}
