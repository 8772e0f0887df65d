/*
 * Retrofit declaration for one user's activity feed, paged by the last activity id already seen.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.network.response.ActivityArrayResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserActivityApi {
    /**
     * A leading slash resolves from the host root, and a null last_activity_id is left out.
     */
    @GET("/api/v1/users/{userId}/activities")
    Observable<ActivityArrayResponse> getActivityForUser(@Path("userId") String id,
                                                         @Nullable @Query("last_activity_id") String lastActivityId);
}
