/*
 * Presenter for a discover host screen that keeps only the communities service and the base
 * class's analytics service, both set in the constructor. Its single method returns the current
 * community by reading the communities service synchronously, with no stream or scheduler
 * involved.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.DiscoverHostContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

public class DiscoverHostPresenter extends BasePresenter<DiscoverHostContract.View> implements DiscoverHostContract.Presenter {

    //services
    private CommunitiesService communitiesService;

    @Inject
    public DiscoverHostPresenter(@NonNull CommunitiesService communitiesService, @NonNull AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
