/*
 * onUserLoaded fills the view, and onSaveComplete tells it when updateUser is done. All four
 * account names are NonNull and sent together, so each must be passed, even one the user left
 * unchanged.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for editing the current user's social account names.
 */
public interface SocialAccountsContract {

    interface View extends BaseView {
        void onUserLoaded(User user);
        void onSaveComplete();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view);
        void updateUser(@NonNull String instagram, @NonNull String twitter, @NonNull String facebook, @NonNull String linkedin);
    }

}
