/*
 * Retrofit calls that link, change and unlink a sign-in provider account of the current user; each
 * returns the account the server answers with. Form fields use bracketed provider_account[...]
 * keys so the server reads them as one nested object.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ProviderAccount;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ProviderAccountsApi {
    @FormUrlEncoded
    @POST("api/v1/provider_accounts")
    Observable<ProviderAccount> createProviderAccount(@Field("provider_account[provider]") String provider,
                                                      @Field("provider_account[provider_uid]") String providerUid,
                                                      @Field("provider_account[token]") String token,
                                                      @Field("provider_account[secret]") String secret);

    /**
     * Only the secret can be changed; the account id goes into the path, which Retrofit
     * URL-encodes.
     */
    @FormUrlEncoded
    @PUT("api/v1/provider_accounts/{id}")
    Observable<ProviderAccount> updateProviderAccount(@Path("id") String providerAccountId,
                                                      @Field("provider_account[secret]") String secret);

    @DELETE("api/v1/provider_accounts/{id}")
    Observable<ProviderAccount> deleteProviderAccount(@Path("id") String providerAccountId);
}
