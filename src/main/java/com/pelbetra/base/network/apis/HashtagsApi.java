/*
 * Retrofit interface for hashtags: one tag by name, featured tags, trending, new and all-time
 * lists paged with after and before cursors and narrowed by period, and a search by text.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Hashtag;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HashtagsApi {
    /**
     * The name is percent-encoded into a single path segment, so a slash in it cannot reach
     * another route.
     */
    @GET("api/v1/hashtags/{name}")
    Observable<Hashtag> hashtag(@Path("name") String name);

    @GET("api/v1/hashtags/featured")
    Observable<List<Hashtag>> tagsFeatured();

    /**
     * after pages on from the last tag shown; null cursors are left out of the query.
     */
    @GET("api/v1/hashtags/trending")
    Observable<List<Hashtag>> tagsTrending(@Query("after") @Nullable String after,
                                           @Query("before") @Nullable String before);

    /**
     * Same endpoint plus period; as a primitive int it is always sent, so 0 still goes out as
     * period=0.
     */
    @GET("api/v1/hashtags/trending")
    Observable<List<Hashtag>> tagsTrending(@Query("after") @Nullable String after,
                                           @Query("before") @Nullable String before,
                                           @Query("period") int period);

    @GET("api/v1/hashtags/new")
    Observable<List<Hashtag>> tagsNew(@Query("after") @Nullable String after,
                                      @Query("before") @Nullable String before,
                                      @Query("period") int period);

    @GET("api/v1/hashtags/all_time")
    Observable<List<Hashtag>> tagsAllTime(@Query("after") @Nullable String after,
                                          @Query("before") @Nullable String before,
                                          @Query("period") int period);

    /**
     * q is required; limit and max_id are strings left out when null, so a first search can pass
     * neither.
     */
    @GET("api/v1/hashtags")
    Observable<List<Hashtag>> tagSearch(@Query("q") String query,
                                        @Query("limit") @Nullable String limit,
                                        @Query("max_id") @Nullable String maxId);
}
