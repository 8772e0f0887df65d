/*
 * Presenter for a data-policy screen. The constructor stores the client and community services,
 * plus the analytics service held by the base class. loadDataPolicy fetches the policy and hands
 * either the policy or its error to the attached view on the main thread. getCommunity reads the
 * current community synchronously.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.DataPolicyContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class DataPolicyPresenter extends BasePresenter<DataPolicyContract.View> implements DataPolicyContract.Presenter {

    private ClientService clientService;
    private CommunitiesService communitiesService;

    @Inject
    public DataPolicyPresenter(@NonNull ClientService clientService, @NonNull CommunitiesService communitiesService,
                                @NonNull AnalyticsService analyticsService) {
        this.clientService = clientService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void loadDataPolicy() {
        // The subscription is registered through addDisposable and results are moved to the main
        // thread before reaching the view; the method references are bound to whatever view holds
        // at the moment this line runs.
        addDisposable(clientService.getDataPolicy()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayDataPolicy, view::onError));
    }

    @Override
    public Community getCommunity() {
        // Returns whatever the communities service reports as current, synchronously, with no
        // switch of thread.
        return communitiesService.getCurrentCommunityBlocking();
    }
}
