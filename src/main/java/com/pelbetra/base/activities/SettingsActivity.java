/*
 * After the authorization check, creates one Twitter and one Facebook auth client, then inserts
 * the settings fragment on a first start. onActivityResult gives every result to both clients
 * before the default handling, and the fragment reaches the clients through the two getters.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.CallbackManager;
import com.pelbetra.base.fragments.SettingsFragment;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Hosts the settings fragment and owns the Twitter and Facebook auth clients that its provider
 * toggles sign in with; their results come back through this activity.
 */
public class SettingsActivity extends LanteniaActivity {

    private TwitterAuthClient twitterAuthClient;
    private CallbackManager facebookAuthClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }

        twitterAuthClient = new TwitterAuthClient();
        facebookAuthClient = CallbackManager.Factory.create();

        if (savedInstanceState == null) {
            insertFragment(SettingsFragment.newInstance());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No requestCode check here: each client receives every result and is left to pick out its
        // own.
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        facebookAuthClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TwitterAuthClient getTwitterAuthClient() {
        return twitterAuthClient;
    }

    public CallbackManager getFacebookAuthClient() {
        return facebookAuthClient;
    }
}
