/*
 * Declares sign-in: a View told of success with a User, of an error or of a pending state, and a
 * Presenter that signs in through Facebook, Twitter or email and password.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.facebook.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;
import com.twitter.sdk.android.core.TwitterSession;

public interface SignInContract {

    interface View extends BaseView {
        void onSuccess(@NonNull User user);
        @Override
        void onError(@NonNull Throwable throwable);
        void onPending();
    }

    interface Presenter extends LanteniaPresenter<SignInContract.View> {
        /**
         * This AccessToken is the Facebook SDK type, not the models AccessToken of other
         * contracts.
         */
        void authenticateFacebook(AccessToken facebookAccessToken);
        void authenticateTwitter(TwitterSession twitterSession);
        void authenticateUsername(String email, String password, String communityId);
        /**
         * The two boolean queries match the two social sign-in methods.
         */
        boolean withFacebook();
        boolean withTwitter();
        Community getRootCommunity();
    }

}
