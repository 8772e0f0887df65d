/*
 * Declares email verification in onboarding. View and Presenter extend the session contract. The
 * Presenter takes a token and target community, resends email, listens for confirmation and
 * confirms by token, and the View gets email results.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

public interface VerificationContract {

    interface View extends BaseView, OnboardingSessionContract.View {
        void onEmailError(@NonNull Throwable throwable);
        void onEmailResent(Preuser preuser);
        void onEmailConfirmationInvalid();
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingSessionContract.Presenter {
        void setAccessToken(AccessToken accessToken);
        void setTargetCommunity(Community community);

        Community getRootCommunity();
        void resendEmail();
        void listenForConfirmation();
        /**
         * The confirmation token must not be null.
         */
        void confirmPreuser(@NonNull String confirmationToken);
    }

}
