/*
 * Retrofit declarations for reading the community, its settings, and the application tied to a
 * community slug.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Application;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CommunitySettings;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface CommunityApi {
    @GET("api/v1/community")
    Flowable<Community> community(@Header("Authorization") String apiKey);

    /**
     * Takes a JWT in the Authorization header, while community passes an API key in that same
     * header.
     */
    @GET("api/v1/community/{slug}/application")
    Flowable<Application> getAuthorizationForSlug(@Header("Authorization") String jwtToken,
                                                   @Path("slug") String slug);

    @GET("api/v1/community/settings")
    Flowable<CommunitySettings> getCommunitySettings();
}
