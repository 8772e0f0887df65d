/*
 * Drives the privacy policy screen. It requests the policy through the client service and delivers
 * either the result or the error to the attached view on the Android main thread. It also gives
 * the view the current community synchronously. The subscription is registered with the base
 * presenter's disposable tracking, so it can be cancelled along with the presenter's other work.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.PrivacyPolicyContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class PrivacyPolicyPresenter extends BasePresenter<PrivacyPolicyContract.View> implements PrivacyPolicyContract.Presenter {
    private ClientService clientService;
    private CommunitiesService communitiesService;

    @Inject
    public PrivacyPolicyPresenter(@NonNull ClientService clientService,
                                  @NonNull CommunitiesService communitiesService,
                                  @NonNull AnalyticsService analyticsService) {
        this.clientService = clientService;
        this.communitiesService = communitiesService;
        // Assigns the inherited analytics field directly; the factory later injects that same
        // field again.
        this.analyticsService = analyticsService;
    }

    @Override
    public void loadPrivacyPolicy() {
        // The view field is read when the method references are created, so a view must be
        // attached before this call, or it fails with a NullPointerException. Results arrive on
        // the main thread because of observeOn, whatever thread getPrivacyPolicy emits on.
        addDisposable(clientService.getPrivacyPolicy()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayPrivacyPolicy, view::onError));
    }

    @Override
    public Community getCommunity() {
        // Returns the community synchronously, so the caller waits on whatever lookup the service
        // performs.
        return communitiesService.getCurrentCommunityBlocking();
    }
}
