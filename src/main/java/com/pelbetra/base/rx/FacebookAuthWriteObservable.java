package com.pelbetra.base.rx;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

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
 * Observable will open Facebook login for write permissions. Can be requested by <code>Activity</code>.
 * This should ONLY be called when user wants to share something on Facebook.
 * When user click button to share on Facebook, listen to <code>Observable</code>.
 */
public class FacebookAuthWriteObservable implements ObservableOnSubscribe<AccessToken> {
    /**
     * Only an activity can host the publish request; there is no fragment variant.
     */
    private @Nullable Activity activity;
    private @NonNull CallbackManager callbackManager;
    private @NonNull LoginManager loginManager;
    /**
     * Publish permission requested when the user chooses to share.
     */
    private Collection<String> permissions = Arrays.asList("publish_actions");
    /**
     * Replaced on every subscribe, so it holds only the latest subscription's callback.
     */
    private FacebookCallback<LoginResult> callback;

    public FacebookAuthWriteObservable(@NonNull Activity activity, @NonNull CallbackManager callbackManager, @NonNull LoginManager loginManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
        this.loginManager = loginManager;
    }

    /**
     * Creates its own CallbackManager. The host must forward activity results to that manager for
     * the callback to fire.
     */
    public FacebookAuthWriteObservable(@NonNull Activity activity) {
        this(activity, CallbackManager.Factory.create());
    }

    public FacebookAuthWriteObservable(@NonNull Activity activity, @NonNull CallbackManager callbackManager) {
        this(activity, callbackManager, LoginManager.getInstance());
    }

    /**
     * Returns <code>Observable<AccessToken></code> so you can visualize the flow of your app in a plain text ie..
     * <code>public Observable<AccessToken> requestPublishPermission();</code> makes it much easier to control the flow of your application than using callbacks.
     */
    public Observable<AccessToken> requestPublishPermission() {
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
     * Returns the CallbackManager that the host must forward activity results to.
     */
    public @NonNull CallbackManager getCallbackManager() {
        return callbackManager;
    }

    @Override
    public void subscribe(final ObservableEmitter<AccessToken> emitter) {
        // Each outcome unregisters first, so the manager never calls back into an emitter that has
        // already terminated.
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
                // A cancel becomes an error, so subscribers cannot tell it from success without
                // handling onError.
                emitter.onError(new Exception("User cancelled action"));
            }

            @Override
            public void onError(FacebookException error) {
                loginManager.unregisterCallback(callbackManager);
                emitter.onError(error);
            }
        };

        // The callback is registered before the publish login starts.
        loginManager.registerCallback(callbackManager, callback);
        if (activity != null)
            loginManager.logInWithPublishPermissions(activity, permissions);
    }
}
