/*
 * Declares the OAuth token endpoints and push-token registration. Every grant posts to one token
 * path, differing only in the grant_type fixed in the query string, and answers with an
 * AccessToken. All but the refresh grant take the caller's Authorization header. Push tokens are
 * created and deleted through a separate resource.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Credentials;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The Flowable and Observable methods are cold and send nothing until subscribed, while
 * refreshAuthToken's Call runs only when executed.
 */
public interface AuthApi {
    /**
     * Trades the Basic client authorization for a client access token.
     */
    @POST("api/v1/oauth/token?grant_type=client_credentials")
    Flowable<AccessToken> clientCredentials(@Header("Authorization") String authorization);

    /**
     * The no-kick header makes a 401 fail the call instead of signing the current user out.
     */
    @POST("api/v1/oauth/token?grant_type=password")
    Observable<AccessToken> authenticate(@Header("Authorization") String authorization,
                                         @Header("X-Lantenia-No-Kick") String noKick,
                                         @Body Credentials credentials);

    /**
     * Form-encoded, unlike authenticate, whose Credentials go out as a request body through the
     * configured converter.
     */
    @FormUrlEncoded
    @POST("api/v1/oauth/token?grant_type=assertion")
    Observable<AccessToken> authenticateAs(@Header("Authorization") String authorization,
                                           @Header("X-Lantenia-No-Kick") String noKick,
                                           @Field("token") String token);

    @FormUrlEncoded
    @POST("api/v1/oauth/token?grant_type=twitter")
    Observable<AccessToken> authenticateTwitter(@Header("Authorization") String authorization,
                                                @Header("X-Lantenia-No-Kick") String noKick,
                                                @Field("twitter_token") String twitterToken,
                                                @Field("twitter_secret") @Nullable String secretToken);

    /**
     * The Facebook grant sends a single token field and no secret.
     */
    @FormUrlEncoded
    @POST("api/v1/oauth/token?grant_type=facebook")
    Observable<AccessToken> authenticateFacebook(@Header("Authorization") String authorization,
                                                 @Header("X-Lantenia-No-Kick") String noKick,
                                                 @Field("facebook_token") String facebookToken);

    /**
     * Runs synchronously from the authenticator; the refresh header keeps a 401 here from being
     * retried.
     */
    @FormUrlEncoded
    @POST("api/v1/oauth/token?grant_type=refresh_token")
    Call<AccessToken> refreshAuthToken(@Header("X-Lantenia-Refresh") String refresh,
                                       @Field("refresh_token") String refreshToken);

    /**
     * Takes no Authorization argument, unlike the grants, and sends the token and device id as
     * bracketed form fields.
     */
    @FormUrlEncoded
    @POST("api/v1/push_tokens")
    Flowable<Object> createPushToken(@Field("push_token[token]") String pushToken,
                                     @Field("push_token[device_id]") String deviceId);

    /**
     * The token is percent-encoded into the path; like the grants, this call can send the no-kick
     * header.
     */
    @DELETE("api/v1/push_tokens/{token}")
    Flowable<Object> deletePushToken(@Header("X-Lantenia-No-Kick") String noKick,
                                     @Path("token") String pushToken);
}
