/* Stand-in for the Twitter kit (com.twitter.sdk.android, not served): a sign-in service, so sign-in never succeeds here. */
package com.twitter.sdk.android.core;

/**
 * The value a successful Twitter request delivers.
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
