/*
 * Forwards customer updates to BillingApi, passing the customer id and the string parameter map
 * unchanged and returning the API's Flowable.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.network.apis.BillingApi;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.util.Map;

public class BillingService {
    private final BillingApi billingApi;

    public BillingService(@NonNull BillingApi billingApi) {
        this.billingApi = billingApi;
    }

    public Flowable<Customer> updateCustomer(String customerID, Map<String, String> params) {
        return billingApi.updateCustomer(customerID, params);
    }
}
