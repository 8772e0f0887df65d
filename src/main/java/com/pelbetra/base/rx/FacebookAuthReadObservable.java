package com.pelbetra.base.rx;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Arrays;
import java.util.Collection;

/**
 * Observable will open facebook login for all read permissions. Can be requested from <code>Fragment</code> and <code>Activity</code>.
 * Only open <code>Observable</code> once the user is interacting with your UI.
 */
public class FacebookAuthReadObservable implements ObservableOnSubscribe<AccessToken> {
    /**
     * Exactly one of activity or fragment is set, depending on which constructor was used.
     */
    private @Nullable Activity activity;
    private @Nullable Fragment fragment;
    private @NonNull CallbackManager callbackManager;
    private @NonNull LoginManager loginManager;
    /**
     * Read permissions requested at login; only "email" is requested.
     */
    private Collection<String> permissions = Arrays.asList("email");
    /**
     * Replaced on every subscribe, so it holds only the latest subscription's callback.
     */
    private FacebookCallback<LoginResult> callback;

    public FacebookAuthReadObservable(@NonNull Activity activity, @NonNull CallbackManager callbackManager, @NonNull LoginManager loginManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
        this.loginManager = loginManager;
    }

    /**
     * Fragment variant; login is launched from the fragment instead of an activity.
     */
    public FacebookAuthReadObservable(@NonNull Fragment fragment, @NonNull CallbackManager callbackManager, @NonNull LoginManager loginManager) {
        this.fragment = fragment;
        this.callbackManager = callbackManager;
        this.loginManager = loginManager;
    }

    /**
     * The one-argument constructors create a fresh CallbackManager. The host must forward its
     * activity results to that same manager (getCallbackManager), or the callback never fires.
     */
    public FacebookAuthReadObservable(@NonNull Activity activity) {
        this(activity, CallbackManager.Factory.create());
    }

    public FacebookAuthReadObservable(@NonNull Activity activity, @NonNull CallbackManager callbackManager) {
        this(activity, callbackManager, LoginManager.getInstance());
    }

    public FacebookAuthReadObservable(@NonNull Fragment fragment) {
        this(fragment, CallbackManager.Factory.create());
    }

    public FacebookAuthReadObservable(@NonNull Fragment fragment, @NonNull CallbackManager callbackManager) {
        this(fragment, callbackManager, LoginManager.getInstance());
    }

    /**
     * Returns <code>Observable<AccessToken></code> so you can visualize the flow of your app in a plain text ie..
     * <code>public Observable<AccessToken> login();</code> makes it much easier to control the flow of your application than using callbacks.
     */
    public Observable<AccessToken> login() {
        return Observable.create(this);
    }

    /**
     * Returns the Facebook Callback that is registered to the CallbackManager. It will unregister when the callback has been fired.
     * There should be no reason to use this however it can be useful for testing.
     */
    public @Nullable FacebookCallback<LoginResult> getCallback() {
        return callback;
    }

    /**
     * The CallbackManager that the host forwards its activity results to.
     */
    public @NonNull CallbackManager getCallbackManager() {
        return callbackManager;
    }

    @Override
    public void subscribe(final ObservableEmitter<AccessToken> emitter) {
        // Every outcome first unregisters from the CallbackManager so later results do not reach a
        // stale emitter.
        callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginManager.unregisterCallback(callbackManager);
                emitter.onNext(loginResult.getAccessToken());
                emitter.onComplete();
            }

            @Override
            public void onCancel() {
                loginManager.unregisterCallback(callbackManager);
                // Cancellation is reported as an error, so subscribers must handle onError to tell
                // cancel from success.
                emitter.onError(new Exception("User cancelled action"));
            }

            @Override
            public void onError(FacebookException error) {
                loginManager.unregisterCallback(callbackManager);
                emitter.onError(error);
            }
        };

        // The callback must be registered before login starts, so the result cannot arrive with no
        // listener attached.
        loginManager.registerCallback(callbackManager, callback);
        // The activity is preferred when set; if neither activity nor fragment is set, no login
        // starts and the observable never emits.
        if (activity != null)
            loginManager.logInWithReadPermissions(activity, permissions);
        else if (fragment != null)
            loginManager.logInWithReadPermissions(fragment, permissions);
    }
}
