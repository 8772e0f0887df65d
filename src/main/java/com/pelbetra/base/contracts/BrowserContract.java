/*
 * MVP contract for the in-app browser. The presenter completes sign-in from a token the page hands
 * over, and the view is told to close or to show an error.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the in-app browser and the sign-in it can complete.
 */
public interface BrowserContract {

    interface View extends BaseView {
        void authenticationClose();
        void authenticationError();
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * json is the access token the page handed over.
         */
        void authenticate(String json);
        Community getCachedCommunity();
    }

}
