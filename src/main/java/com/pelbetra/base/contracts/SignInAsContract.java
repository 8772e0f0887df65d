/*
 * signInAs takes only a username, and the view learns the outcome through onSuccess or onFailure,
 * neither of which carries any detail.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for signing in as another user by username.
 */
public interface SignInAsContract {

    interface View extends BaseView {
        void onSuccess();
        void onFailure();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void signInAs(String username);
    }

}
