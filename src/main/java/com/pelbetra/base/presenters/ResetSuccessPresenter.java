/*
 * Injected with the communities service, and answers the view's one question by asking that
 * service directly, with no stream or subscription to manage.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.ResetSuccessContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

/**
 * Presenter for the page shown once a password reset is sent; it only exposes the root community.
 */
public class ResetSuccessPresenter extends BasePresenter<ResetSuccessContract.View>
        implements ResetSuccessContract.Presenter {

    private final CommunitiesService communitiesService;

    @Inject
    public ResetSuccessPresenter(@NonNull CommunitiesService communitiesService) {
        this.communitiesService = communitiesService;
    }

    @Override
    public Community getRootCommunity() {
        // Returned straight from the service, so the view gets it synchronously.
        return communitiesService.getRootCommunity();
    }
}
