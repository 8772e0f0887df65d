/*
 * getState reports why the customer needs attention through onStateLoaded, and close dismisses the
 * wall. openExternalURL always receives a NonNull URL, but its params are Nullable, which fits the
 * one-argument getTokenForURL overload that has no params to pass.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.Map;

/**
 * Contract for the wall shown when a membership or trial needs attention.
 */
public interface PaymentWallContract {

    interface View extends BaseView {
        void onStateLoaded(Customer.DelinquentReason reason);
        void openExternalURL(@NonNull String URL, @Nullable Map<String, String> params);
        void close();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void getState();
        /**
         * url names a route of the community; the page opens signed in.
         */
        void getTokenForURL(String url);
        void getTokenForURL(String url, Map<String, String> params);
        void startTrial();
        Community getCommunity();
    }

}
