/*
 * Fetches the community when asked, stores it through CommunitiesService and then hands it to the
 * view on the main thread.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.View> 
        implements SplashContract.Presenter {
        
    private CommunitiesService communitiesService;

    @Inject
    public SplashPresenter(@NonNull CommunitiesService communitiesService,
                           @NonNull AnalyticsService analyticsService) {

        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void getCommunity() {

        // Errors from fetchCommunity go to retryWhen with Functions.exponentialBackoff(1000),
        // which decides whether and when to resubscribe. Only an error that gets past it reaches
        // printStackTrace, and the view receives no error callback.
        addDisposable(communitiesService.fetchCommunity()
                .retryWhen(Functions.exponentialBackoff(1000))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(communitiesService::addCommunity)
                .subscribe(view::onCommunityUpdated, Throwable::printStackTrace));
    }
}
