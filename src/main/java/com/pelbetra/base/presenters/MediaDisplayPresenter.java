/*
 * Shows one post and toggles whether the user likes it. listenForChanges redisplays the post
 * whenever the shared Post stream emits a matching item. likePost sends a like or an unlike and
 * reports the result to the view.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.MediaDisplayContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.rx.EqualsFilter;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MediaDisplayPresenter extends BasePresenter<MediaDisplayContract.View>
    implements MediaDisplayContract.Presenter {

  private final CommunitiesService communitiesService;
  private final LikesService likesService;

  @Inject
  public MediaDisplayPresenter(
      CommunitiesService communitiesService,
      LikesService likesService) {
    // Unlike MainPresenter, this constructor does not receive the analytics service;
    // MediaDisplayPresenter_Factory injects it afterwards.
    super();

    this.communitiesService = communitiesService;
    this.likesService = likesService;
  }

  public void listenForChanges(Post post) {
    // Only items accepted by the EqualsFilter built from this post reach displayPost. The view
    // must be attached before the call, because the bound method references read this.view right
    // away.
    addDisposable(
        Post.stream.filter(new EqualsFilter<>(post))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this.view::displayPost, this.view::onError)
    );
  }

  @Override
  public void likePost(Post post) {
    // The choice depends on the state of the post passed in. If hasUserLike() is true, unlike is
    // sent; if it is false, like is sent. The view receives the result on the main thread.
    addDisposable((post.hasUserLike() ? this.likesService.unlike(post) : this.likesService.like(post))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this.view::onPostLiked, this.view::onError)
    );
  }

  public Community getCachedCommunity() {
    return this.communitiesService.getCurrentCommunityBlocking();
  }
}
