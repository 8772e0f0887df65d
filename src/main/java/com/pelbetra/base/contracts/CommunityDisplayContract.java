/*
 * The view adds nothing to the onboarding session view, so the presenter's only own method, beside
 * the onboarding session presenter roles, is getRootCommunity.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;

/**
 * Contract for showing the community being created during onboarding.
 */
public interface CommunityDisplayContract {

    interface View extends OnboardingSessionContract.View { }

    interface Presenter extends LanteniaPresenter<View>, OnboardingSessionContract.Presenter {
        Community getRootCommunity();
    }

}
