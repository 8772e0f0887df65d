/*
 * Shows a payment wall: it picks which billing prompt the view displays from the current user's
 * and community's billing customers, opens external pages with a short-lived token attached, and
 * records that the trial dialog was closed. Each subscription goes through addDisposable and
 * delivers to the view on the Android main thread, so every method assumes a view is attached.
 * getCommunity is the shared source of the current community for both the state check and URL
 * routing.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.PaymentWallContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PaymentWallPresenter extends BasePresenter<PaymentWallContract.View> implements PaymentWallContract.Presenter {

    private final CommunitiesService communitiesService;
    private final UsersService usersService;
    private final ShortLivedTokensService shortLivedTokensService;
    private final BillingService billingService;

    /**
     * The analyticsService argument is stored in a field this class does not declare, so that
     * field belongs to BasePresenter.
     */
    @Inject
    public PaymentWallPresenter(@NonNull CommunitiesService communitiesService,
                                @NonNull UsersService usersService,
                                @NonNull ShortLivedTokensService shortLivedTokensService,
                                @NonNull BillingService billingService, @NonNull AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.shortLivedTokensService = shortLivedTokensService;
        this.billingService = billingService;
        this.analyticsService = analyticsService;
    }

    // region Presenter interface

    @Override
    public void getState() {
        // Only emissions after the first are evaluated, so the view hears nothing until the user
        // stream emits a second time. Any error in the stream closes the view.
        addDisposable(usersService.getMeFlowable(true)
                .observeOn(AndroidSchedulers.mainThread())
                // skip the first emitted user
                .skip(1)
                .subscribe(user -> {
                    Customer customer = user.getBillingCustomer();
                    Customer communityCustomer = getCommunity().getBillingCustomer();

                    // check community past due first so it gets precendence
                    if (communityCustomer != null && communityCustomer.isDelinquent()) {
                        // Only "past_due" maps to a view state. Any other delinquent reason
                        // produces no callback, and the user's own status is never checked because
                        // the else branch is skipped.
                        switch (communityCustomer.getDelinquentReason()) {
                            case "past_due":
                                view.onStateLoaded(Customer.DelinquentReason.COMMUNITY_PAST_DUE);
                        }
                    } else if (customer != null) {
                        // Reached only when the community is not delinquent and the user has a
                        // billing customer; a user without one gets no callback. Each known status
                        // maps to one DelinquentReason, e.g. "trial_ended" gives TRIAL_ENDED, and
                        // an unrecognised status closes the wall.
                        switch (user.getCommunityMembershipStatus()) {
                            case "payment_issue":
                                view.onStateLoaded(Customer.DelinquentReason.USER_PAST_DUE);
                                break;
                            case "reauthorize_payment":
                                view.onStateLoaded(Customer.DelinquentReason.USER_RE_AUTH);
                                break;
                            case "trial_ended":
                                view.onStateLoaded(Customer.DelinquentReason.TRIAL_ENDED);
                                break;
                            case "trial_prompt":
                                view.onStateLoaded(Customer.DelinquentReason.TRIAL_STARTED);
                                break;
                            case "membership_prompt":
                                view.onStateLoaded(Customer.DelinquentReason.MEMBERSHIP_PROMPT);
                                break;
                            default:
                                view.close();
                        }
                    }
                }, e -> view.close()));
    }

    @Override
    public void getTokenForURL(String url) {
        // Passes a fresh mutable map because the two-argument form writes the token into it.
        getTokenForURL(url, new HashMap<>());
    }

    @Override
    public void getTokenForURL(String url, Map<String, String> params) {
        addDisposable(shortLivedTokensService.getToken().observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    // The caller's map is changed in place, so it must be mutable, and any
                    // existing "short_lived_token" entry is overwritten.
                    params.put("short_lived_token", token.getToken());
                    view.openExternalURL(getCommunity().getRoute(url), params);
                }, view::onError));
    }

    @Override
    public void startTrial() {
        // Reads the current user synchronously on the calling thread. Without a billing customer
        // the method returns with no view callback.
        Customer customer = usersService.getCurrentUserBlocking().getBillingCustomer();
        if (customer == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("customer[trial_dialog_closed]", String.valueOf(true));

        // The user is refetched with getCurrentUserBlocking(true) on the thread the update emits
        // on, before the switch to the main thread. The view closes only if both steps succeed;
        // otherwise onError receives the failure.
        addDisposable(billingService.updateCustomer(customer.getId(), params)
                .map(c -> usersService.getCurrentUserBlocking(true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> view.close(), view::onError));
    }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
