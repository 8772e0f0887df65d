/*
 * Reads the client's terms of service, privacy policy and data policy, and records acceptance of a
 * terms version. Each call carries an Authorization header chosen by the caller.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.models.UserTermsOfService;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ClientApi {
    @GET("api/v1/client/terms_of_service")
    Observable<TermsOfService> getTermsOfService(@Header("Authorization") String authorization);

    /**
     * The boolean is form-encoded as the text true or false, and the terms id fills the path; the
     * reply is the UserTermsOfService record.
     */
    @FormUrlEncoded
    @POST("api/v1/client/terms_of_service/{id}/acceptance")
    Observable<UserTermsOfService> acceptTermsOfService(@Header("Authorization") String authorization,
                                                        @Path("id") String id,
                                                        @Field("accepted") boolean accepted);

    @GET("api/v1/client/privacy_policy")
    Observable<PrivacyPolicy> getPrivacyPolicy(@Header("Authorization") String authorization);

    @GET("api/v1/client/data_policy")
    Observable<DataPolicy> getDataPolicy(@Header("Authorization") String authorization);
}
