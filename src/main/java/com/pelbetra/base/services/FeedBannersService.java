/*
 * Loads feed banners from the network and hides them once the current user has dismissed them.
 * Dismissals are stored through FeedBannerRecordHandler.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.network.apis.FeedBannersApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.Arrays;
import java.util.List;

public class FeedBannersService {

    private final FeedBannersApi feedBannersApi;
    private final FeedBannerRecordHandler feedBannerRecordHandler;

    public FeedBannersService(@NonNull FeedBannersApi feedBannersApi,
                              @NonNull FeedBannerRecordHandler feedBannerRecordHandler) {
        this.feedBannersApi = feedBannersApi;
        this.feedBannerRecordHandler = feedBannerRecordHandler;
    }

    /**
     * Empty lists are dropped. A whole list is also dropped when its first banner's id is among
     * the dismissed ids, which are re-read for every emitted list; later banners are not checked.
     */
    public Flowable<List<FeedBanner>> getFeedBanners() {
        return feedBannersApi.feedBanners()
                .filter(list -> list.size() > 0)
                .filter(list -> !Arrays.asList(feedBannerRecordHandler.listDismissedBannerIds())
                                .contains(list.get(0).getId()));
    }

    public Completable dismissBanner(FeedBanner banner) {
        return feedBannerRecordHandler.dismissBanner(banner.getId());
    }
}
