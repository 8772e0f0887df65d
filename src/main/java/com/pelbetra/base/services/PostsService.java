/*
 * Builds request parameters for PostsApi calls that create, read, page, update and delete posts.
 * The paged queries put only the non-null cursors into a string map and send it through getPosts.
 * Creating a post looks up the user's access token from TokenService and sends it as a bearer
 * header. Updates push the returned post into Post.stream, and deletes log an analytics event.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.LiveStream;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.PostSubscription;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostsService {
  private final PostsApi postsApi;
  private final TokenService tokenService;
  private final UsersService usersService;
  private final AnalyticsService analyticsService;

  public PostsService(@NonNull PostsApi postsApi, @NonNull TokenService tokenService,
                      @NonNull UsersService usersService, @NonNull AnalyticsService analyticsService) {
    this.postsApi = postsApi;
    this.tokenService = tokenService;
    this.usersService = usersService;
    this.analyticsService = analyticsService;
  }

  /**
   * Nests fields under a top-level "post" key; parent, group and title are left out when empty,
   * while body is always sent, even when null.
   */
  public Observable<Post> createPost(UploadData uploadData, List<String> directUploadUrls) {
    Map<String, Object> params = new HashMap<>();
    Map<String, Object> postAttributes = new HashMap<>();

    if (!TextUtils.isEmpty(uploadData.parentId)) {
      postAttributes.put("parent_id", uploadData.parentId);
    }
    if (!TextUtils.isEmpty(uploadData.groupId)) {
      postAttributes.put("group_id", uploadData.groupId);
    }
    if (!TextUtils.isEmpty(uploadData.title)) {
      postAttributes.put("title", uploadData.title);
    }

    postAttributes.put("body", uploadData.body);

    if (ListUtils.notEmpty(directUploadUrls)) {
      // Each URL becomes a map with its list index as position; e.g. two URLs give positions 0 and
      // 1 in the same order.
      List<Object> attachmentAttributes = new ArrayList<>();
      for (int i = 0; i < directUploadUrls.size(); i++) {
        Map<String, Object> dataKey = new HashMap<>();
        dataKey.put("direct_upload_url", directUploadUrls.get(i));
        dataKey.put("position", i);
        attachmentAttributes.add(dataKey);
      }
      postAttributes.put("attachments_attributes", attachmentAttributes);
    }

    params.put("post", postAttributes);

    // The token lookup runs when createPost is called, not when the Observable is subscribed.
    return postsApi.createPost(NetworkUtils.getBearerAuthString(getAccessToken(uploadData.userId)),
        uploadData.uuid, params);
  }

  public Observable<Post> post(String postId) {
    return postsApi.post(postId);
  }

  /**
   * Cursors and includes are added only when non-null, so passing all nulls requests the
   * unfiltered list.
   */
  public Observable<List<Post>> posts(@Nullable String maxId, @Nullable String minId,
      @Nullable String includes) {

    Map<String, String> params = new HashMap<>();

    if (maxId != null) {
      params.put("max_id", maxId);
    }
    if (minId != null) {
      params.put("min_id", minId);
    }
    if (includes != null) {
      params.put("includes", includes);
    }

    return getPosts(params);
  }

  public Observable<List<Post>> userPosts(@NonNull String userId,
      @Nullable String maxId, @Nullable String minId) {

    Map<String, String> params = new HashMap<>();

    params.put("user_id", userId);

    if (maxId != null) {
      params.put("max_id", maxId);
    }
    if (minId != null) {
      params.put("min_id", minId);
    }

    return getPosts(params);
  }

  public Observable<List<Post>> tagPosts(@NonNull String hashtagId,
      @Nullable String maxId, @Nullable String minId) {

    Map<String, String> params = new HashMap<>();

    params.put("hashtag_id", hashtagId);

    if (maxId != null) {
      params.put("max_id", maxId);
    }
    if (minId != null) {
      params.put("min_id", minId);
    }

    return getPosts(params);
  }

  public Observable<List<Post>> comments(@NonNull String parentId, boolean verified,
      @Nullable String maxId, @Nullable String minId) {

    Map<String, String> params = new HashMap<>();

    params.put("parent_id", parentId);
    // Comments always request latest_comments, and verified adds filter=verified; otherwise it
    // matches the other cursor queries.
    params.put("includes", "latest_comments");
    if (verified) {
      params.put("filter", "verified");
    }

    if (maxId != null) {
      params.put("max_id", maxId);
    }
    if (minId != null) {
      params.put("min_id", minId);
    }

    return getPosts(params);
  }

  public Observable<List<Post>> replies(@NonNull String parentId,
      @Nullable String maxId) {

    // A LinkedHashMap keeps the insertion order order, parent_id, includes, max_id when the map is
    // handed to the API.
    Map<String, String> params = new LinkedHashMap<>();

    params.put("order", "desc");
    params.put("parent_id", parentId);
    params.put("includes", "latest_comments");

    if (maxId != null) {
      params.put("max_id", maxId);
    }

    return getPosts(params);
  }

  public Observable<Post> delete(String id) {

    // One analytics event is logged per emitted post, fire-and-forget.
    return postsApi.deletePost(id).doOnNext(
        post -> analyticsService.logEvent("post_deleted").subscribe());
  }

  public Observable<List<Post>> featuredPosts() {
    return postsApi.postsFeatured();
  }

  public Observable<List<Post>> trendingPosts() {
    // Null cursors request trending posts without paging.
    return postsApi.postsTrending(null, null);
  }

  public Observable<Post> updatePost(String postId, @Nullable String title,
      @Nullable String body, @Nullable Boolean featured) {

    // Unlike createPost, these keys use bracket form such as post[title], and only non-null
    // arguments are sent.
    Map<String, String> params = new HashMap<>();

    if (title != null) {
      params.put("post[title]", title);
    }
    if (body != null) {
      params.put("post[body]", body);
    }
    if (featured != null) {
      // String.valueOf turns the Boolean into "true" or "false".
      params.put("post[featured]", String.valueOf(featured));
    }

    return postsApi.updatePost(postId, params).doOnNext(Post.stream);
  }

  public Observable<Post> changePostSubscription(String postId, boolean subscribe) {

    Observable<PostSubscription> observable = subscribe ?
        postsApi.subscribe(postId) : postsApi.unsubscribe(postId);

    // After the subscribe or unsubscribe call answers, the post is fetched again; switchMap
    // cancels an earlier fetch if another response arrives.
    return observable.switchMap((ignored) -> post(postId));
  }

  public Observable<List<Post>> getVerifiedPosts(String maxId, String minId) {
    return postsApi.postsVerified(maxId, minId);
  }

  public Observable<List<Post>> getFeaturedPosts(String maxId, String minId) {
    return postsApi.postsFeatured(maxId, minId);
  }

  public Observable<List<Post>> getTrendingPosts(String maxId, String minId) {
    return postsApi.postsTrending(maxId, minId);
  }

  public Observable<List<Post>> getNewPosts(String maxId, String minId) {
    return postsApi.postsNew(maxId, minId);
  }

  public Observable<List<Post>> getAllTimePosts(String maxId, String minId) {
    return postsApi.postsAllTime(maxId, minId);
  }

  public Observable<List<Post>> listPostsForGroup(String groupId, @Nullable String maxId) {
    return postsApi.listPostsForGroup(groupId, maxId);
  }

  /**
   * Only the post type and optional group are sent; empty group ids are left out.
   */
  public Observable<Post> createLivePost(@Nullable String groupId) {
    Map<String, String> params = new HashMap<>();
    params.put("post[post_type]", "live");
    if (!TextUtils.isEmpty(groupId)) {
      params.put("post[group_id]", groupId);
    }

    // Blocks the calling thread to read the current user.
    String accessToken = getAccessToken(usersService.getCurrentUserBlocking().getId());
    // This uses the createPost overload that takes a parameter map and a null third argument, not
    // the one used by createPost(UploadData, ...).
    return postsApi.createPost(NetworkUtils.getBearerAuthString(accessToken), params, null);
  }

  public Observable<LiveStream> stopLivePost(String postId) {
    return postsApi.stopLiveStream(postId);
  }

  /**
   * Every cursor-paged list query above goes through this single protected hook.
   */
  protected Observable<List<Post>> getPosts(Map<String, String> params) {
    return postsApi.posts(params);
  }

  /**
   * The token for the given user is read synchronously from TokenService.
   */
  protected String getAccessToken(String userId) {
    return tokenService.getUserAccessToken(userId).getAccessToken();
  }
}
