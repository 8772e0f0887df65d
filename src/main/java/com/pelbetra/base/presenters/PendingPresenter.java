/*
 * Thin presenter for a pending view that looks up a community by slug or returns the root
 * community, passing each call straight to CommunitiesService and returning the result
 * synchronously. Attaching the view only runs the base behaviour.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.PendingContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

public class PendingPresenter extends BasePresenter<PendingContract.View> implements PendingContract.Presenter {

    private final CommunitiesService communitiesService;

    @Inject
    public PendingPresenter(@NonNull CommunitiesService communitiesService) {
        this.communitiesService = communitiesService;
    }

    // region View lifecycle

    @Override
    public void onViewAttached(PendingContract.View v) {
        super.onViewAttached(v);
    }

    // endregion

    // region PendingPresenter interface

    @Override
    public Community getCommunityBySlug(String slug) {
        // Whatever findBySlug returns for an unknown slug is returned unchanged.
        return communitiesService.findBySlug(slug);
    }

    @Override
    public Community getRootCommunity() {
        return communitiesService.getRootCommunity();
    }

    // endregion
}
