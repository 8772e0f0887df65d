/*
 * Declares onboarding session steps: a Presenter that loads the session and creates or updates a
 * precommunity and a preuser from string maps, and a View told of the loaded objects and success.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.views.BaseView;

import java.util.Map;

public interface OnboardingSessionContract {
    /**
     * Does not extend LanteniaPresenter, so other presenters can mix it in.
     */
    interface Presenter {
        void loadSession();

        /**
         * Creates and updates take the same untyped Map<String, String> shape, so keys are not
         * checked by the compiler.
         */
        void createPrecommunity(Map<String, String> params);

        void updatePrecommunity(Map<String, String> params);

        void createPreuser(Map<String, String> params);

        void updatePreuser(Map<String, String> params);
    }

    interface View extends BaseView {
        /**
         * Both loaded callbacks promise a non-null object.
         */
        void onPrecommunityLoaded(@NonNull Precommunity precommunity);

        void onPreuserLoaded(@NonNull Preuser preuser);

        void onSuccess();
    }
}
