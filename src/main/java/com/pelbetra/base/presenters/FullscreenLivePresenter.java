/*
 * Feeds one post to a fullscreen live view. On attach it can subscribe the device to a push topic
 * for that post. It then delivers the post to the view from two sources: the shared Post.stream,
 * filtered to posts whose id or parent id matches, and a one-time fetch from PostsService. Both
 * sources are observed on the main thread. On destroy it leaves the topic only if attach joined
 * it.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelbetra.base.contracts.FullscreenLiveContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.functions.PostFunctions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class FullscreenLivePresenter extends BasePresenter<FullscreenLiveContract.View>
    implements FullscreenLiveContract.Presenter {

  /**
   * Prefix of the push topic name; getPostTopic appends the post id, so id "42" gives "posts-42".
   */
  private static final String POST_TOPIC = "posts-";

  private final PostsService postsService;

  private String postId;
  /**
   * Records whether attach subscribed to the topic, so onViewDestroyed unsubscribes only what was
   * subscribed.
   */
  private boolean withFirebase;

  @Inject
  public FullscreenLivePresenter(@NonNull PostsService postsService,
      @NonNull AnalyticsService analyticsService) {
    this.postsService = postsService;
    this.analyticsService = analyticsService;
  }

  @Override public void onViewAttached(FullscreenLiveContract.View view, String argument) {
    // The contract's two-argument attach always turns the push topic on.
    onViewAttached(view, argument, true);
  }

  public void onViewAttached(FullscreenLiveContract.View view, String argument, boolean firebase) {
    super.onViewAttached(view);
    this.postId = argument;
    this.withFirebase = firebase;
    if (firebase) {
      FirebaseMessaging.getInstance().subscribeToTopic(getPostTopic());
    }

    // Posts whose parent id equals the argument also pass this filter, so onPostLoaded can fire
    // for them as well as for the post itself.
    addDisposable(Post.stream.filter(PostFunctions.withIdOrParentIdPredicate(argument))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onPostLoaded, view::onError));

    addDisposable(postsService.post(argument).observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onPostLoaded, view::onError));
  }

  @Override public void onViewDestroyed() {
    super.onViewDestroyed();
    // Skips unsubscribing when the id is empty, as well as when attach ran without the topic.
    if (withFirebase && !TextUtils.isEmpty(postId)) {
      FirebaseMessaging.getInstance().unsubscribeFromTopic(getPostTopic());
    }
  }

  private String getPostTopic() {
    return POST_TOPIC.concat(postId);
  }
}
