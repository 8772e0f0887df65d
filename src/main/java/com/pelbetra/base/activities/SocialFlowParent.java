/*
 * Declares a flow host that also supplies the Facebook callback manager and the Twitter auth
 * client used for social sign-in.
 */
package com.pelbetra.base.activities;

import com.facebook.CallbackManager;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * A flow host that also owns the Facebook and Twitter auth clients its registration page signs in
 * with.
 */
public interface SocialFlowParent extends FlowParent {

    CallbackManager getAuthFB();

    TwitterAuthClient getAuthTT();
}
