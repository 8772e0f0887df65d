/*
 * Retrofit declarations for posts: creating and updating them, paged feeds and group timelines,
 * reading and deleting one post, likes, flags, subscriptions and stopping a live stream. Feed
 * calls page with max_id and min_id, and Retrofit drops either when it is null.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Flag;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.LiveStream;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.PostSubscription;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PostsApi {
    /**
     * Sends the post as a map body with an Idempotency-Key, so a resent request can reuse the key
     * of the first attempt.
     */
    @POST("api/v1/posts")
    Observable<Post> createPost(@Header("Authorization") String authorization,
                                @Header("Idempotency-Key") String idempotencyToken,
                                @Body Map<String, Object> body);

    /**
     * Multipart form of createPost that carries a file part beside the string fields and has no
     * idempotency header.
     */
    @Multipart
    @POST("api/v1/posts")
    Observable<Post> createPost(@Header("Authorization") String authorization,
                                @PartMap Map<String, String> params,
                                @Part MultipartBody.Part file);

    @Multipart
    @PUT("api/v1/posts/{postId}")
    Observable<Post> updatePost(@Path("postId") String postId,
                                @PartMap Map<String, String> params);

    @GET("api/v1/posts/featured")
    Observable<List<Post>> postsFeatured(@Query("max_id") String maxId,
                                          @Query("min_id") String minId);

    /**
     * Same request as the overload above, with no paging parameters.
     */
    @GET("api/v1/posts/featured")
    Observable<List<Post>> postsFeatured();

    @GET("api/v1/posts/new")
    Observable<List<Post>> postsNew(@Query("max_id") String maxId,
                                    @Query("min_id") String minId);

    @GET("api/v1/posts/all_time")
    Observable<List<Post>> postsAllTime(@Query("max_id") String maxId,
                                        @Query("min_id") String minId);

    @GET("api/v1/posts/trending")
    Observable<List<Post>> postsTrending(@Query("max_id") String maxId,
                                         @Query("min_id") String minId);

    @GET("api/v1/posts/verified")
    Observable<List<Post>> postsVerified(@Query("max_id") String maxId,
                                         @Query("min_id") String minId);

    /**
     * Group timelines page only with max_id, which may be null.
     */
    @GET("api/v1/groups/{groupId}/posts")
    Observable<List<Post>> listPostsForGroup(@Path("groupId") String groupId,
                                             @Query("max_id") @Nullable String maxId);

    @GET("api/v1/posts/{id}")
    Observable<Post> post(@Path("id") String id);

    @DELETE("api/v1/posts/{id}")
    Observable<Post> deletePost(@Path("id") String id);

    @GET("api/v1/posts/{post_id}/likes")
    Observable<List<Like>> likes(@Path("post_id") String id,
                                 @Query("max_id") String maxId,
                                 @Query("min_id") String minId);

    /**
     * Every map entry becomes a query parameter, so callers choose the filters freely.
     */
    @GET("api/v1/posts")
    Observable<List<Post>> posts(@QueryMap Map<String, String> params);

    @POST("api/v1/posts/{id}/likes")
    Observable<Like> like(@Path("id") String id);

    /**
     * Unlike and unsubscribe identify what to remove by the post id alone, with no like or
     * subscription id.
     */
    @DELETE("api/v1/posts/{post_id}/likes")
    Observable<Like> unlike(@Path("post_id") String id);

    @POST("api/v1/posts/{post_id}/flags")
    Observable<Flag> flag(@Path("post_id") String id);

    @POST("api/v1/posts/{postId}/subscribe")
    Observable<PostSubscription> subscribe(@Path("postId") String id);

    @DELETE("api/v1/posts/{postId}/unsubscribe")
    Observable<PostSubscription> unsubscribe(@Path("postId") String id);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path.
     */
    @DELETE("/api/v1/posts/{id}/live_stream")
    Observable<LiveStream> stopLiveStream(@Path("id") String id);
}
