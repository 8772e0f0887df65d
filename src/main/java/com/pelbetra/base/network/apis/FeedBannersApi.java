/*
 * Fetches all feed banners as one list, emitted once the Flowable is subscribed.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.FeedBanner;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

public interface FeedBannersApi {
    @GET("api/v1/feed_banners")
    Flowable<List<FeedBanner>> feedBanners();
}
