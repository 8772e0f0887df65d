/*
 * Declares a password-reset screen: a View told of success or error, and a Presenter that attaches
 * to it and resets by email within an optional community.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

public interface ForgotPasswordContract {

    interface View extends BaseView {
        void onSuccess(Success success);
        @Override
        void onError(@NonNull Throwable throwable);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view);
        Community getRootCommunity();
        /**
         * email must not be null; CommunityId may be null.
         */
        void resetPassword(@NonNull String email, @Nullable String CommunityId);
    }

}
