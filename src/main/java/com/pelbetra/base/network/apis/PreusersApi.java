/*
 * Covers the preuser lifecycle: fetching, creating plainly or through Facebook or Twitter,
 * updating profile and custom fields, deleting, migrating, checking username and email
 * availability, confirming by token and resending the email. All calls but confirmPreuser carry
 * the caller's Authorization header. device_id travels in the query on reads and the delete, but
 * as a form field on migrate and resendEmail. The three create calls return the full Response; the
 * others return only the body or, for resendEmail, completion.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Preuser;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PreusersApi {
    /**
     * Retrofit signals a non-2xx reply on this body-only Flowable as an error, so the status code
     * is not seen here as it is with creation.
     */
    @GET("api/v1/preusers/{id}")
    Flowable<Preuser> getPreuser(@Header("Authorization") String authorization,
                                 @Path("id") String preuserId,
                                 @Query("device_id") String deviceId);

    /**
     * The whole response is handed back, so the caller can tell a new preuser (200) from other
     * successes.
     */
    @Multipart
    @POST("api/v1/preusers")
    Flowable<Response<Preuser>> createPreuser(@Header("Authorization") String authorization,
                                              @PartMap Map<String, String> parameters);

    /**
     * A null token leaves the access_token part out, so the request carries only the map's parts.
     */
    @Multipart
    @POST("api/v1/preusers/facebook")
    Flowable<Response<Preuser>> createPreuserFacebook(@Header("Authorization") String authorization,
                                                      @Part("access_token") @Nullable String accessToken,
                                                      @PartMap Map<String, String> parameters);

    /**
     * Either Twitter part may be null and is then omitted; the wrapped Response keeps the status
     * visible, as with the plain create.
     */
    @Multipart
    @POST("api/v1/preusers/twitter")
    Flowable<Response<Preuser>> createPreuserTwitter(@Header("Authorization") String authorization,
                                                     @Part("oauth_token") @Nullable String oauthToken,
                                                     @Part("oauth_token_secret") @Nullable String oauthTokenSecret,
                                                     @PartMap Map<String, String> parameters);

    @Multipart
    @PUT("api/v1/preusers/{id}")
    Flowable<Preuser> updatePreuser(@Header("Authorization") String authorization,
                                    @Path("id") String id,
                                    @PartMap Map<String, String> parameters);

    /**
     * The custom fields come as prebuilt MultipartBody.Part items that carry their own names and
     * content types, while slug rides in the query.
     */
    @Multipart
    @PUT("api/v1/preusers/{id}/custom_fields")
    Flowable<Preuser> updatePreuserCustomFields(@Header("Authorization") String authorization,
                                                @Path("id") String id,
                                                @Query("slug") String slug,
                                                @Part MultipartBody.Part[] parts);

    @DELETE("api/v1/preusers/{id}")
    Flowable<Preuser> deletePreuser(@Header("Authorization") String authorization,
                                    @Path("id") String preuserId,
                                    @Query("device_id") String deviceId);

    /**
     * Form-encoded: device_id goes in the body here, unlike the reads.
     */
    @FormUrlEncoded
    @POST("api/v1/preusers/{id}/migrate")
    Flowable<Preuser> migratePreuser(@Header("Authorization") String authorization,
                                     @Path("id") String preuserId,
                                     @Field("device_id") String deviceId);

    @GET("api/v1/preusers/username_available")
    Flowable<Available> isUsernameAvailable(@Header("Authorization") String authorization,
                                            @Query("username") String username,
                                            @Query("device_id") String deviceId);

    @GET("api/v1/preusers/email_available")
    Flowable<Available> isEmailAvailable(@Header("Authorization") String authorization,
                                         @Query("email") String email,
                                         @Query("device_id") String deviceId);

    /**
     * The emitted String depends on the converters the Retrofit is built with.
     */
    @GET("api/v1/preusers/confirm")
    Flowable<String> confirmPreuser(@Query("confirmation_token") String confirmationToken);

    /**
     * A Completable reports only success or failure; any response body is discarded.
     */
    @FormUrlEncoded
    @POST("api/v1/preusers/{id}/resend_email")
    Completable resendEmail(@Header("Authorization") String authorization,
                            @Path("id") String preuserId,
                            @Field("device_id") String deviceId);
}
