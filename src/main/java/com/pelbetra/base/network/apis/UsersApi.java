/*
 * Retrofit declarations for the users endpoints: the current user's profile and images, other
 * users' profiles and lists, presence, follows, notification subscriptions and search. Query
 * parameters marked nullable are left out of the URL when null, as Retrofit does with null query
 * values. Nothing is sent until the returned stream is subscribed.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Presence;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UsersApi {
    /**
     * A null authorization is left out, so the interceptor adds the current user's token.
     */
    @GET("api/v1/users/me")
    Flowable<User> me(@Header("Authorization") @Nullable String authorization);

    /**
     * JSON body {"user": {...}}; an outdated custom fields version is refused with 412.
     */
    @PUT("api/v1/users/me")
    Flowable<User> updateUser(@Query("custom_fields_version") @Nullable String customFieldsVersion,
                              @Body RequestBody body);

    /**
     * Multipart PUT to the same endpoint as updateUser; a MultipartBody.Part names its own form
     * field, so the icon and cover image calls differ only in the part the caller builds.
     */
    @Multipart
    @PUT("api/v1/users/me")
    Flowable<User> updateUserIcon(@Part MultipartBody.Part icon);

    @Multipart
    @PUT("api/v1/users/me")
    Flowable<User> updateUserCoverImage(@Part MultipartBody.Part coverImage);

    /**
     * The caller supplies the Authorization header for this call, and the email is sent as a form
     * field.
     */
    @FormUrlEncoded
    @POST("api/v1/users/password")
    Observable<Success> resetPassword(@Header("Authorization") String authorization,
                                      @Field("email") String email);

    /**
     * POST with no body; the reply is read as a single string.
     */
    @POST("api/v1/users/me/export")
    Observable<String> exportData();

    /**
     * The path segment takes either an id or a username, URL-encoded by Retrofit.
     */
    @GET("api/v1/users/{id}")
    Flowable<User> user(@Path("id") String idOrUsername);

    @GET("api/v1/users/featured")
    Observable<List<User>> usersFeatured();

    /**
     * The verified, trending and all-time lists share this paging: max_id continues after the last
     * user shown, while sort and category narrow the list. category is a primitive int, so it is
     * always sent, 0 included.
     */
    @GET("api/v1/users/verified")
    Observable<List<User>> usersVerified(@Query("max_id") @Nullable String maxId,
                                         @Query("sort") @Nullable String sort,
                                         @Query("category") int category);

    @GET("api/v1/users/trending")
    Observable<List<User>> usersTrending(@Query("max_id") @Nullable String maxId,
                                         @Query("sort") @Nullable String sort,
                                         @Query("category") int category);

    @GET("api/v1/users/all_time")
    Observable<List<User>> usersAllTime(@Query("max_id") @Nullable String maxId,
                                        @Query("sort") @Nullable String sort,
                                        @Query("category") int category);

    @GET("api/v1/users/{id}/presence")
    Flowable<Presence> presence(@Path("id") String userId);

    /**
     * Returns one UserFollow for the user and follow type, not a list.
     */
    @GET("api/v1/users/{id}/follows")
    Flowable<UserFollow> follows(@Path("id") String userId, @Query("type") String followType);

    /**
     * Custom field ids of the current user that no longer pass, each with its messages.
     */
    @GET("api/v1/users/me/custom_fields/validate")
    Flowable<Map<String, List<String>>> validateCustomFields();

    /**
     * Opting in and out use the same path and differ only in method, POST to subscribe and DELETE
     * to unsubscribe; both just complete.
     */
    @POST("api/v1/users/{id}/subscription")
    Completable notificationOptIn(@Path("id") String userId);

    @DELETE("api/v1/users/{id}/subscription")
    Completable notificationOptOut(@Path("id") String userId);

    /**
     * type narrows the search ("" for any user); pages by user id through max_id.
     */
    @GET("api/v1/users")
    Observable<List<User>> userSearch(@Query("q") String query,
                                      @Query("type") String type,
                                      @Query("limit") @Nullable String limit,
                                      @Query("max_id") @Nullable String maxId);
}
