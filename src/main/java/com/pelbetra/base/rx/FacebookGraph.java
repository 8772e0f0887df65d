/*
 * Wraps the Graph "me" request in an Observable that emits the returned JSON object once and
 * completes. It fails when there is no token or when the response carries no object. The request
 * starts only on subscription and answers through its callback.
 */
package com.pelbetra.base.rx;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * Facebook Graph API Wrapped in RXjava
 */
public class FacebookGraph {

    private FacebookGraph() {
        // Throws even when reached by reflection, so the class stays a holder of static methods.
        throw new IllegalAccessError("Cannot instantiate");
    }

    /**
     * Queries 'me' from graph.
     */
    public static Observable<JSONObject> me(@NonNull String fields) {
        // Uses whichever token the SDK currently holds, which is null when no one is logged in.
        return me(AccessToken.getCurrentAccessToken(), fields);
    }

    /**
     * Queries 'me' from graph.
     */
    public static Observable<JSONObject> me(@Nullable AccessToken token, @NonNull String fields) {
        return Observable.create(e -> {
            if (token == null) {
                e.onError(new Exception("No facebook access token."));
            } else {
                GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
                    if (object != null) {
                        e.onNext(object);
                        e.onComplete();
                    } else {
                        e.onError(new Exception("Invalid facebook response."));
                    }
                });

                Bundle params = new Bundle();
                // Comma-separated field names, such as "id,name", choose what the returned object
                // contains.
                params.putString("fields", fields);
                request.setParameters(params);
                request.executeAsync();
            }
        });
    }
}
