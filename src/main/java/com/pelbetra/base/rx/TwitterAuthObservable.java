/*
 * Turns the Twitter SDK's callback-based login into an RxJava Observable. authorize creates an
 * Observable with this object as its subscribe logic, so each subscription starts a new login
 * through the wrapper. The SDK callback later ends the stream with either the session and
 * completion, or the error.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Observable that opens the Twitter login from an activity and emits the session once. The host
 * must forward its activity results to the same auth client, or the callback never fires.
 */
public class TwitterAuthObservable implements ObservableOnSubscribe<TwitterSession> {

    private final @NonNull TwitterAuthWrapper authWrapper;
    private final @NonNull Activity activity;

    public TwitterAuthObservable(@NonNull TwitterAuthWrapper authWrapper, @NonNull Activity activity) {
        this.authWrapper = authWrapper;
        this.activity = activity;
    }

    /**
     * Convenience constructor that wraps a bare auth client.
     */
    public TwitterAuthObservable(@NonNull TwitterAuthClient authClient, @NonNull Activity activity) {
        this(new TwitterAuthWrapper(authClient), activity);
    }

    public Observable<TwitterSession> authorize() {
        return Observable.create(this);
    }

    @Override
    public void subscribe(final ObservableEmitter<TwitterSession> emitter) {
        // No cancel action is set on the emitter, so disposing does not stop the login; RxJava's
        // create emitter drops events that arrive after disposal.
        authWrapper.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // result.data is the session; completing right after keeps the stream to exactly
                // one item.
                emitter.onNext(result.data);
                emitter.onComplete();
            }

            @Override
            public void failure(TwitterException exception) {
                emitter.onError(exception);
            }
        });
    }

    /**
     * Holds the auth client the host owns, so its activity results reach the login started here.
     */
    public static class TwitterAuthWrapper {

        private final @NonNull TwitterAuthClient authClient;

        public TwitterAuthWrapper(@NonNull TwitterAuthClient authClient) {
            this.authClient = authClient;
        }

        /**
         * Starts the SDK login from the given activity; the outcome arrives later through the
         * callback.
         */
        public void authorize(@NonNull Activity activity, @NonNull Callback<TwitterSession> callback) {
            authClient.authorize(activity, callback);
        }
    }
}
