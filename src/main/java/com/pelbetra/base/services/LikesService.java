/*
 * Reads likes for a post and likes or unlikes a post through PostsApi. like and unlike return an
 * empty Observable when hasUserLike() already matches the requested state. Otherwise they emit the
 * same Post instance after the API call, log analytics, and push it to Post.stream.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.apis.PostsApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikesService {
  private final PostsApi postsApi;
  private final AnalyticsService analyticsService;

  public LikesService(@NonNull PostsApi postsApi, AnalyticsService analyticsService) {
    this.postsApi = postsApi;
    this.analyticsService = analyticsService;
  }

  public Observable<List<Like>> likes(String postId, String maxId, String minId) {
    return postsApi.likes(postId, maxId, minId);
  }

  public Observable<Post> like(Post post) {
    if (post.hasUserLike()) {
      return Observable.empty();
    }

    // The Like response is discarded and the original post is re-emitted; this code changes none
    // of its fields, so any like state seen downstream is what the post already held.
    return postsApi.like(post.id).flatMap(like -> Observable.just(post)).doOnNext(post2 -> {
      logAnalytics("liked", post2);
      Post.stream.accept(post2);
    });
  }

  public Observable<Post> unlike(Post post) {
    if (!post.hasUserLike()) {
      return Observable.empty();
    }

    return postsApi.unlike(post.id).flatMap(like -> Observable.just(post)).doOnNext(post2 -> {
      logAnalytics("unliked", post2);
      Post.stream.accept(post2);
    });
  }

  private void logAnalytics(String eventName, Post post) {
    Map<String, Object> metadata = new HashMap<>();
    metadata.put("post_parent_id", post.parentId);
    metadata.put("post_type", post.postType);
    metadata.put("ancestry_depth", post.ancestryDepth);
    metadata.put("sponsored", post.sponsored);
    metadata.put("featured", post.featured);
    // Both events are sent fire-and-forget: results and errors from these subscriptions are
    // ignored, and the same metadata map is shared by both calls.
    analyticsService.logEvent(eventName, metadata).subscribe();
    analyticsService.logLanteniaEvent(post.id, eventName, metadata).subscribe();
  }
}
