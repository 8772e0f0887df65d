/*
 * Adds social sign-up to the onboarding session roles. The token wrappers go to getFacebookDetails
 * or getTwitterDetails, the name and email they yield return through onSocialDetailsLoaded, and
 * validateEmail returns a Flowable that the caller subscribes to.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.presenters.LanteniaPresenter;

import io.reactivex.Flowable;

/**
 * Contract for registering with email, Facebook or Twitter during onboarding.
 */
public interface RegistrationContract {

    interface View extends OnboardingSessionContract.View {
        void onSocialDetailsLoaded(String firstName, String lastName, String email);
        /**
         * isOldSession tells whether the preuser already existed.
         */
        void onSuccess(boolean isOldSession);
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingSessionContract.Presenter {
        /**
         * Both setters accept null, so a presenter must work without a target community or an
         * access token.
         */
        void setTargetCommunity(@Nullable Community targetCommunity);
        void setAccessToken(@Nullable AccessToken accessToken);
        void getFacebookDetails(FBTokenWrapper tokenWrapper);
        void getTwitterDetails(TTTokenWrapper tokenWrapper);
        Flowable<Available> validateEmail(String email);
        Community getRootCommunity();
    }

}
