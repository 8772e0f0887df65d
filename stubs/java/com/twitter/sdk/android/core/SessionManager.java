/* Stand-in for the Twitter kit (com.twitter.sdk.android, not served): a sign-in service, so sign-in never succeeds here. */
package com.twitter.sdk.android.core;

/**
 * Holds the active session; as no sign-in succeeds here, there is none.
 */
public class SessionManager<T> {

    /**
     * This always returns null here, while Twitter Kit returns the stored session after a sign-in.
     */
    public T getActiveSession() {
        return null;
    }
}
