/*
 * Gives the onboarding transition view its community by delegating to the communities service,
 * with no streams or state beyond the injected service.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.TransitionContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

/**
 * Presenter for the animated page between onboarding steps. The flows run before sign-in, so the
 * community is the root one.
 */
public class TransitionPresenter extends BasePresenter<TransitionContract.View>
        implements TransitionContract.Presenter {

    private final CommunitiesService communitiesService;

    @Inject
    public TransitionPresenter(@NonNull CommunitiesService communitiesService) {
        this.communitiesService = communitiesService;
    }

    @Override
    public Community getCommunity() {
        // Calls getRootCommunity, not a current-community lookup.
        return communitiesService.getRootCommunity();
    }
}
