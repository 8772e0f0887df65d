/*
 * Presenter for the activity feed: it loads pages of activity groups, marks groups read, unread or
 * deleted in batches, and toggles likes and follows before reloading the affected group. Every
 * request is an Rx chain registered through addDisposable that delivers results and errors to the
 * view on the main thread. Most updates end in view.onUpdatedActivity, whose boolean tells the
 * view whether groups were deleted. The performLoad methods first mark one group read and only
 * then ask the view to open the related item.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.LikesService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ActivityPresenter
    extends BasePresenter<ActivityContract.View>
    implements ActivityContract.Presenter {

  /**
   * These fields are assigned only in the constructor here, though they are not final.
   */
  private CommunitiesService communitiesService;
  private ActivitiesService  activitiesService;
  private FollowsService     followsService;
  private LikesService       likeService;

  @Inject
  public ActivityPresenter(@NonNull CommunitiesService communitiesService,
                           @NonNull ActivitiesService activitiesService,
                           @NonNull FollowsService followsService,
                           @NonNull LikesService likeService,
                           @NonNull AnalyticsService analyticsService) {
    this.communitiesService = communitiesService;
    this.activitiesService = activitiesService;
    this.followsService = followsService;
    this.likeService = likeService;
    // Sets the analytics field inherited from BasePresenter; ActivityPresenter_Factory sets the
    // same field again after construction with a second value from its provider.
    this.analyticsService = analyticsService;
  }

  @Override
  public void getActivity(String communityId, String cursor, boolean isRefresh) {
    // cursor and isRefresh are passed through unchanged; isRefresh only tells the view how to
    // merge the loaded groups and does not affect the request.
    addDisposable(activitiesService.getActivities(communityId, cursor)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(groups -> view.onActivityLoaded(groups, isRefresh), view::onActivityFailed));
  }

  @Override
  public void deleteActivities(List<ActivityGroup> activityGroupList) {
    // The ids keep the list's order; an empty list still produces a non-null list, so the view is
    // told a deletion happened even when nothing was sent.
    List<String> ids = new ArrayList<>();
    for(ActivityGroup activityGroup : activityGroupList) {
      ids.add(activityGroup.id);
    }
    batchAction(null, ids, null);
  }

  @Override
  public void readActivities(List<ActivityGroup> activityGroupList, boolean read) {
    List<String> ids = new ArrayList<>();
    for(ActivityGroup activityGroup : activityGroupList) {
      ids.add(activityGroup.id);
    }
    // Chooses the batch slot by flag: read true puts the ids in the read slot, false in the unread
    // slot. For example, groups a and b with read false give batchAction(null, null, [a, b]), and
    // the view gets false as the deletion flag.
    if(read) {
      batchAction(ids, null, null);
    } else {
      batchAction(null, null, ids);
    }
  }

  @Override
  public void performLoadPost(ActivityGroup activityGroup, boolean isLike) {
    // Marks just this group read before the view opens the post; the view receives the updated
    // groups and then the open request, in that order, once for each emission of the batch call.
    addDisposable(batchObservable(Collections.singletonList(activityGroup.getId()), null, null)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                          o -> {
                            view.onUpdatedActivity(o, false);
                            view.onUpdatedActivityPost(activityGroup, isLike);
                          },
                          view::onError
                      ));
  }

  @Override
  public void performLoadComment(ActivityGroup activityGroup, boolean isLike) {
    addDisposable(batchObservable(Collections.singletonList(activityGroup.getId()), null, null)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                          o -> {
                            view.onUpdatedActivity(o, false);
                            view.onUpdatedActivityComment(activityGroup, isLike);
                          },
                          view::onError
                      ));
  }

  @Override
  public void performLoadReply(ActivityGroup activityGroup, boolean isLike) {
    addDisposable(batchObservable(Collections.singletonList(activityGroup.getId()), null, null)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                          o -> {
                            view.onUpdatedActivity(o, false);
                            view.onUpdatedActivityReply(activityGroup, isLike);
                          },
                          view::onError
                      ));
  }

  @Override
  public void performLoadProfile(ActivityGroup activityGroup) {
    addDisposable(batchObservable(Collections.singletonList(activityGroup.getId()), null, null)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(o -> {
                        view.onUpdatedActivity(o, false);
                        view.onUpdatedActivityProfile(activityGroup);
                      }, view::onError));
  }

  @Override
  public void performLike(String activityId, Post post) {
    // The current like state picks the call, so a post the user already likes is unliked; the
    // toggle relies on hasUserLike being up to date.
    Observable<Post> likePost = post.hasUserLike() ? likeService.unlike(post) : likeService.like(post);

    // switchMap fetches the group again after each like result and drops an earlier fetch still
    // running if another result arrives; the single group is wrapped in a list so the view can use
    // its list update path.
    addDisposable(likePost.switchMap(post1 -> activitiesService.getActivity(activityId))
                      .map(Collections::singletonList)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(groups -> view.onUpdatedActivity(groups, false), view::onError));
  }

  @Override
  public void performFollow(String activityId, User user) {
    // Same toggle idea as performLike: a followed user is unfollowed, and the follow state comes
    // from the user object passed in.
    Completable followTransaction = user.isFollowing()
        ? followsService.unfollow(user)
        : followsService.follow(user);

    // andThen starts the reload only after the follow call completes; if that call fails, the
    // error goes to onError and no reload happens.
    addDisposable(followTransaction
                      .andThen(activitiesService.getActivity(activityId))
                      .map(Collections::singletonList)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(groups -> view.onUpdatedActivity(groups, false), view::onError));
  }

  @Override
  public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  /**
   * The deletion flag for the view is derived from whether toDelete was given, so only
   * deleteActivities calls report a deletion.
   */
  private void batchAction(List<String> toRead, List<String> toDelete, List<String> toUnread) {
    addDisposable(batchObservable(toRead, toDelete, toUnread)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(list -> view.onUpdatedActivity(list, toDelete != null), view::onError));
  }

  /**
   * Single point where all three id lists reach the service; null marks a slot with nothing to do.
   */
  private Observable<List<ActivityGroup>> batchObservable(List<String> toRead, List<String> toDelete, List<String> toUnread) {
    return activitiesService.activitiesBatchAction(toRead, toDelete, toUnread);
  }
}
