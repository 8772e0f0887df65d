/*
 * Presenter for the onboarding screen that exposes the root community held by the communities
 * service.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.OnboardingContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

public class OnboardingPresenter extends BasePresenter<OnboardingContract.View> implements OnboardingContract.Presenter {

    private CommunitiesService communitiesService;

    @Inject
    public OnboardingPresenter(@NonNull CommunitiesService communitiesService) {
        this.communitiesService = communitiesService;
    }

    @Override
    public Community getCommunity() {
        // Asks the service on every call, so the result follows any change the service makes to
        // its root community.
        return this.communitiesService.getRootCommunity();
    }

}
