/*
 * Adds account migration to onboarding. View and Presenter extend the onboarding session contract.
 * The Presenter takes an optional access token and target community, then migrates from one of
 * three sources, each with a subdomain.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.TTTokenWrapper;

public interface OnboardingMigrationContract {

    interface View extends OnboardingSessionContract.View {
        void onSuccessfulMigration(boolean isNewUser);
    }

    /**
     * This Presenter reaches LanteniaPresenter through no supertype, as the session Presenter it
     * extends has none.
     */
    interface Presenter extends OnboardingSessionContract.Presenter {
        void setAccessToken(@Nullable AccessToken accessToken);
        void setTargetCommunity(@Nullable Community community);

        /**
         * Three overloads pick the source by argument type: a TT token wrapper, a post id string
         * or an FB token wrapper.
         */
        void migrate(TTTokenWrapper tokenWrapper, String subdomain);
        void migrate(String postId, String subdomain);
        void migrate(FBTokenWrapper tokenWrapper, String subdomain);
    }

}
