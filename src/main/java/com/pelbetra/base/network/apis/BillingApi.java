/*
 * Updates a billing customer by id with a form-encoded PUT built from a map.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.billing.Customer;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface BillingApi {
    @FormUrlEncoded
    @PUT("api/v1/billing/customers/{customer_id}")
    Flowable<Customer> updateCustomer(@Path("customer_id") String customerId,
                                      @FieldMap Map<String, String> params);
}
