/*
 * Declares the welcome page's presenter. It answers which of two sign-in options are offered and
 * which community is the root one, and the view adds nothing to the base view.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the welcome page of onboarding.
 */
public interface WelcomeContract {

    interface View extends BaseView { }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * These report whether that sign-in option is offered.
         */
        boolean withFacebook();
        boolean withTwitter();
        Community getRootCommunity();
    }

}
