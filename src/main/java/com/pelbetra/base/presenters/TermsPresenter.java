/*
 * Shows the terms of service and records the user's acceptance. loadTerms fetches the terms and
 * remembers their id, setTermsAccepted sends that id back as accepted and clears
 * TermsOfServiceModal.cache on success, and getCommunity reads the current community
 * synchronously.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.TermsContract;
import com.pelbetra.base.modals.TermsOfServiceModal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TermsPresenter extends BasePresenter<TermsContract.View>
        implements TermsContract.Presenter {

    private ClientService clientService;
    private CommunitiesService communitiesService;
    /**
     * Set only when loadTerms succeeds. setTermsAccepted sends it as is, so loadTerms has to
     * complete first.
     */
    private String termsId;

    @Inject
    public TermsPresenter(final @NonNull CommunitiesService communitiesService,
                              final @NonNull ClientService clientService,
                              final @NonNull AnalyticsService analyticsService) {

        this.clientService = clientService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void loadTerms() {

        addDisposable(clientService.getTermsOfService()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(termsOfService -> {
                    termsId = termsOfService.id;
                    view.displayTerms(termsOfService);
                }, view::onError));
    }

    @Override
    public void setTermsAccepted() {

        // The true argument marks the terms as accepted. Failures go to view.onError, and the
        // cache is left untouched.
        addDisposable(clientService.acceptTermsOfService(termsId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(terms -> {
                    // The static cache is cleared before the view is told of success.
                    TermsOfServiceModal.cache.clear();
                    view.onSuccess();
                }, view::onError));
    }

    @Override
    public Community getCommunity() {

        // This blocks the calling thread until CommunitiesService returns the current community.
        return communitiesService.getCurrentCommunityBlocking();
    }
}
