/*
 * Manages precommunities through four calls: fetching one, creating and updating it from string
 * part maps, and checking whether a slug is free. Every call takes the caller's Authorization
 * header, and the two reads also pass device_id in the query.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Precommunity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PrecommunitiesApi {
    /**
     * The identifier is the precommunity's id or slug.
     */
    @GET("api/v1/precommunities/{identifier}")
    Flowable<Precommunity> getPrecommunity(@Header("Authorization") String authorization,
                                           @Path("identifier") String identifier,
                                           @Query("device_id") String deviceId);

    @Multipart
    @POST("api/v1/precommunities")
    Flowable<Precommunity> createPrecommunity(@Header("Authorization") String authorization,
                                              @PartMap Map<String, String> parameters);

    /**
     * Sends the same kind of map as a PUT to the precommunity's id, with no device_id.
     */
    @Multipart
    @PUT("api/v1/precommunities/{id}")
    Flowable<Precommunity> updatePrecommunity(@Header("Authorization") String authorization,
                                              @Path("id") String id,
                                              @PartMap Map<String, String> parameters);

    @GET("api/v1/precommunities/slug_available")
    Flowable<Available> isSlugAvailable(@Header("Authorization") String authorization,
                                        @Query("slug") String slug,
                                        @Query("device_id") String deviceId);
}
