/*
 * Retrofit interface for activity groups: fetching one by id, listing them, and changing read
 * state or deleting many groups in one form post that returns the updated groups.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.ActivityGroup;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivitiesApi {
    /**
     * The id is percent-encoded into one path segment.
     */
    @GET("api/v1/activities/{id}")
    Observable<ActivityGroup> getActivity(@Path("id") String id);

    @GET("api/v1/activities")
    Observable<List<ActivityGroup>> getActivities(@Query("group_id") @Nullable String groupId,
                                                  @Query("groupby_id") @Nullable String groupbyId);

    /**
     * The ids of the groups to mark read, to delete and to mark unread, as ActivityPresenter hands
     * them in; a null list sends none.
     */
    @FormUrlEncoded
    @POST("api/v1/activities/batch_action")
    Observable<List<ActivityGroup>> activitiesBatchAction(@Field("read_ids[]") List<String> readIds,
                                                          @Field("delete_ids[]") List<String> deleteIds,
                                                          @Field("unread_ids[]") List<String> unreadIds);
}
