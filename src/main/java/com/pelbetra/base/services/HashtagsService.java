/*
 * Thin wrapper over the hashtags API. It fetches one tag by name and lists featured, trending, new
 * and all-time tags, passing paging cursors and period straight through.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.network.apis.HashtagsApi;

import io.reactivex.Observable;

import java.util.List;

public class HashtagsService {

    private final HashtagsApi hashtagsApi;

    public HashtagsService(@NonNull HashtagsApi hashtagsApi) {
        this.hashtagsApi = hashtagsApi;
    }

    public Observable<Hashtag> getHashtag(String name) {
        return hashtagsApi.hashtag(name);
    }

    public Observable<List<Hashtag>> getFeaturedTags() {
        return hashtagsApi.tagsFeatured();
    }

    /**
     * This overload calls the trending endpoint without a period argument, while the
     * three-argument form passes one.
     */
    public Observable<List<Hashtag>> getTrendingTags(String after, String before) {
        return hashtagsApi.tagsTrending(after, before);
    }

    public Observable<List<Hashtag>> getTrendingTags(String after, String before, int period) {
        return hashtagsApi.tagsTrending(after, before, period);
    }

    public Observable<List<Hashtag>> getNewTags(String after, String before, int period) {
        return hashtagsApi.tagsNew(after, before, period);
    }

    public Observable<List<Hashtag>> getAllTimeTags(String after, String before, int period) {
        return hashtagsApi.tagsAllTime(after, before, period);
    }
}
