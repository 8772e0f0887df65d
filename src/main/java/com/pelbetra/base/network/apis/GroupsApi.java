/*
 * Retrofit declarations for groups: searching, reading a group, its chat and members, joining and
 * leaving, subscribing and following, and the caller's own membership. Return types differ by
 * call, with Completable where only success matters.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Chat;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.GroupUser;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GroupsApi {

    /**
     * q is the search text; max_id and min_id page through results, and any passed as null are
     * left out of the query.
     */
    @GET("api/v1/groups")
    Observable<List<Group>> groupSearch(@Query("q") String text,
                                        @Query("max_id") String maxId,
                                        @Query("min_id") String minId);

    @GET("api/v1/groups/{groupId}")
    Flowable<Group> getGroup(@Path("groupId") String id);

    /**
     * Subscriptions and follows are separate resources. Subscribing returns no body, so success is
     * just completion.
     */
    @POST("api/v1/groups/{groupId}/subscriptions")
    Completable subscribeToGroup(@Path("groupId") String groupId);

    @DELETE("api/v1/groups/{groupId}/subscriptions")
    Completable unsubscribeFromGroup(@Path("groupId") String groupId);

    /**
     * Retrofit sends no null body, so every join request carries an application.
     */
    @POST("api/v1/groups/{groupId}/join")
    Observable<GroupJoinRequest> requestJoinGroup(@Path("groupId") String groupId,
                                                  @Body GroupJoinApplication application);

    @DELETE("api/v1/groups/{groupId}/leave")
    Observable<GroupUser> leaveGroup(@Path("groupId") String groupId);

    @POST("api/v1/groups/{groupId}/follows")
    Observable<GroupFollow> followGroup(@Path("groupId") String groupId);

    /**
     * Unlike unsubscribing, unfollowing needs a follow id as well as the group id.
     */
    @DELETE("api/v1/groups/{groupId}/follows")
    Observable<GroupFollow> unfollowGroup(@Path("groupId") String groupId,
                                          @Query("id") String followId);

    @GET("api/v1/group_users")
    Flowable<List<GroupUser>> listGroupUsersForUser();

    /**
     * All three filters may be null and are then omitted; max_id takes the id of the last member
     * already loaded.
     */
    @GET("api/v1/groups/{groupId}/users")
    Flowable<List<GroupUser>> listMembersForGroup(@Path("groupId") String groupId,
                                                  @Query("q") @Nullable String memberName,
                                                  @Query("verified") @Nullable String showAll,
                                                  @Query("max_id") @Nullable String lastId);

    /**
     * Two overloads hit the same path. The second adds an optional filter and returns a Flowable
     * instead of an Observable.
     */
    @GET("api/v1/users/{user_id}/groups")
    Observable<List<Group>> listGroupsForUser(@Path("user_id") String id);

    @GET("api/v1/users/{user_id}/groups")
    Flowable<List<Group>> listGroupsForUser(@Path("user_id") String id,
                                            @Query("filter") @Nullable String filter);

    @GET("api/v1/groups/{groupId}/chat")
    Flowable<Chat> getGroupChat(@Path("groupId") String groupId);

    /**
     * The me segment names the calling user's membership in the group, which updateGroupUser
     * changes with a request body.
     */
    @GET("api/v1/groups/{groupId}/users/me")
    Flowable<GroupUser> getMyGroupUser(@Path("groupId") String groupId);

    @PUT("api/v1/groups/{groupId}/users/me")
    Flowable<GroupUser> updateGroupUser(@Path("groupId") String groupId,
                                        @Body GroupUser.Request groupUserRequest);
}
