/*
 * Declares two Retrofit GET endpoints, trending and search, each paged by an offset query and
 * returning an RxJava Observable of GIPHY.
 */
package com.dramelia.giphy;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

interface GiphyApi {

    /**
     * A path with a leading slash resolves from the host root, so any path in the base URL is
     * dropped.
     */
    @GET("/v1/gifs/trending")
    Observable<GIPHY> getTrending(
            @Query("offset") int offset
    );

    @GET("/v1/gifs/search")
    Observable<GIPHY> getSearch(
            @Query("q") String searchQuery,
            @Query("offset") int offset
    );
}
