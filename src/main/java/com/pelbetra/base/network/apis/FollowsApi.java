/*
 * Retrofit interface for follow relations and blocks: paging a user's followers and following,
 * following and unfollowing, and blocking and unblocking. Removal is addressed by the relation's
 * own id, so unfollow needs both the user and follow ids while unblock needs only the block id.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Follow;
import com.pelbetra.base.models.UserFollow;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FollowsApi {
    /**
     * Pages by follow id through before and max_id; type names the kind of follower listed.
     */
    @GET("api/v1/users/{user_id}/followers")
    Observable<List<UserFollow>> followers(@Path("user_id") String resourceId,
                                           @Query("before") @Nullable String before,
                                           @Query("max_id") @Nullable String maxId,
                                           @Query("type") String type);

    /**
     * The mirror of followers, for the accounts the user follows; type is required here too, while
     * null cursors drop out of the query.
     */
    @GET("api/v1/users/{user_id}/following")
    Observable<List<UserFollow>> following(@Path("user_id") String resourceId,
                                           @Query("before") @Nullable String before,
                                           @Query("max_id") @Nullable String maxId,
                                           @Query("type") String type);

    @POST("api/v1/users/{user_id}/follows")
    Observable<Follow> follow(@Path("user_id") String userId);

    /**
     * The follow id, not the user id alone, picks which relation is deleted.
     */
    @DELETE("api/v1/users/{user_id}/follows/{follow_id}")
    Observable<Follow> unfollow(@Path("user_id") String userId,
                                @Path("follow_id") String followId);

    @POST("api/v1/users/{user_id}/blocks")
    Observable<Follow> block(@Path("user_id") String userId);

    @DELETE("api/v1/blocks/{block_id}")
    Observable<Follow> unblock(@Path("block_id") String blockId);

    /**
     * limit is a String, so a count goes as text such as "20"; a null limit or max_id is left out.
     */
    @GET("api/v1/blocks")
    Observable<List<UserFollow>> blocks(@Query("max_id") @Nullable String maxId,
                                        @Query("limit") @Nullable String limit);
}
