/*
 * loadPrivacyPolicy takes no input and returns nothing, so the policy reaches the view only
 * through displayPrivacyPolicy, as a single PrivacyPolicy model.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for showing the privacy policy.
 */
public interface PrivacyPolicyContract {

    interface View extends BaseView {
        void displayPrivacyPolicy(PrivacyPolicy privacyPolicy);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void loadPrivacyPolicy();
        Community getCommunity();
    }

}
