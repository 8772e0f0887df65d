/*
 * Shows a group's post feed with cursor paging and live updates. Attach records the group, starts
 * a listener that merges Post.stream with newly created uploads and keeps only root posts of this
 * group, then loads the group. Pages come from PostsService keyed by maxId, the id of the last
 * post received. An empty or null page turns paging off until reload resets the cursor and
 * restarts the listener.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupFeedContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class GroupFeedPresenter extends BaseGroupPresenter<GroupFeedContract.View>
    implements GroupFeedContract.Presenter {

  private final UploadPostManager uploadManager;
  private final PostsService postsService;

  /**
   * Becomes false after an empty or null page, which makes loadMorePosts do nothing until reload.
   */
  private boolean canLoadMore;
  private String groupId;
  /**
   * Paging cursor: the id of the last post in the latest page, or null for the first page. Attach
   * does not reset it; reload does.
   */
  private String maxId;

  @Inject
  public GroupFeedPresenter(@NonNull CommunitiesService communitiesService,
      @NonNull UsersService usersService,
      @NonNull GroupsService groupsService,
      @NonNull UploadPostManager uploadManager,
      @NonNull PostsService postsService,
      @NonNull AnalyticsService analyticsService) {
    super(communitiesService, usersService, groupsService);
    this.uploadManager = uploadManager;
    this.postsService = postsService;
    this.analyticsService = analyticsService;
  }

  @Override public void onViewAttached(GroupFeedContract.View view, String argument) {
    super.onViewAttached(view);
    groupId = argument;
    canLoadMore = true;
    listenForChanges();
    loadGroup(argument, view);
  }

  @Override public void listenForChanges() {
    // mergeDelayError keeps one source's posts flowing if the other fails, and reports the error
    // only after both have ended.
    addDisposable(Observable.mergeDelayError(Post.stream, uploadManager.getRxCreate())
        .filter(post -> {
          return post.belongsToGroup(groupId) && post.isRoot();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::addOrUpdatePost, errorConsumer));
  }

  @Override public void loadMorePosts() {
    if (canLoadMore) {
      addDisposable(postsService.listPostsForGroup(groupId, maxId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(posts -> {
            view.displayPosts(posts);
            // The cursor is updated after the view shows the page. For posts with ids a, b, c, the
            // next request uses maxId "c".
            setMaxId(posts);
          }, errorConsumer));
    }
  }

  @Override public void reload() {
    maxId = null;
    canLoadMore = true;
    // Each listenForChanges call adds a new subscription, so the existing disposables are cleared
    // before it is called again.
    clearDisposables();
    listenForChanges();
    addDisposable(postsService.listPostsForGroup(groupId, maxId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(posts -> {
          // Here the cursor is set before the view hears of the reload and before the posts are
          // shown, the reverse of loadMorePosts.
          setMaxId(posts);
          view.onReloadComplete();
          view.displayPosts(posts);
        }, errorConsumer));
  }

  private void setMaxId(List<Post> posts) {
    canLoadMore = posts != null && !posts.isEmpty();
    if (canLoadMore) {
      maxId = posts.get(posts.size() - 1).id;
    } else {
      maxId = null;
    }
  }
}
