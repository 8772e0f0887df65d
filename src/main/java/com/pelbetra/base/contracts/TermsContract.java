/*
 * loadTerms delivers a TermsOfService to displayTerms and must run before setTermsAccepted, which
 * takes no argument; a successful acceptance reaches the view as onSuccess.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for showing and accepting the terms of service.
 */
public interface TermsContract {

    interface View extends BaseView {
        void displayTerms(TermsOfService termsOfService);
        void onSuccess();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void loadTerms();
        /**
         * Accepts the terms that loadTerms showed.
         */
        void setTermsAccepted();
        Community getCommunity();
    }

}
