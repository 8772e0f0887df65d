/*
 * Flags a post through the posts API, then reloads the flagged post, logs an event and publishes
 * the fresh copy on Post.stream.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.apis.PostsApi;

import io.reactivex.Observable;

public class FlagsService {

    private final PostsApi postsApi;
    private final AnalyticsService analyticsService;

    public FlagsService(@NonNull PostsApi postsApi,
                        AnalyticsService analyticsService) {
        this.postsApi = postsApi;
        this.analyticsService = analyticsService;
    }

    public Observable<Post> flag(Post post) {
        // A post the user has already flagged gets an empty Observable, so nothing is sent and
        // subscribers only see completion. The analytics call is subscribed on its own and is not
        // awaited.
        return !post.hasUserFlag() ?
                postsApi.flag(post.id)
                        .flatMap(flag -> postsApi.post(flag.postId))
                        .doOnNext(it -> {
                            analyticsService.logEvent("post_flagged").subscribe();
                            Post.stream.accept(it);
                        }) :
                Observable.empty();
    }
}
