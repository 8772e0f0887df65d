/*
 * Presenter for the activity tab that keeps the view's notification counts current and resets them
 * on request. Attaching the view subscribes it to the shared NotificationCounts.stream. Resetting
 * pushes the service's fresh counts into that same stream as an UPDATE action, so the new counts
 * reach the view through the attach subscription rather than directly. The cached community and
 * user getters return the services' values synchronously.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.ActivityTabContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class ActivityTabPresenter
    extends BasePresenter<ActivityTabContract.View>
    implements ActivityTabContract.Presenter {

  private CommunitiesService communitiesService;
  private UsersService usersService;
  private NotificationCountsService notificationCountsService;

  @Inject
  public ActivityTabPresenter(@NonNull CommunitiesService communitiesService,
                              @NonNull UsersService usersService,
                              @NonNull NotificationCountsService notifCountsService,
                              @NonNull AnalyticsService analyticsService) {
    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.notificationCountsService = notifCountsService;
    this.analyticsService = analyticsService;
  }

  @Override
  public void onViewAttached(ActivityTabContract.View view) {
    // The base attach runs first, before the stream subscription is made.
    super.onViewAttached(view);

    // The stream is reached through the class, so any code can push to it; only UPDATE actions
    // pass, and observeOn comes first, so the filter, unwrap and view call all run on the main
    // thread. The attached view is used through the method parameter.
    addDisposable(NotificationCounts.stream
                      .observeOn(AndroidSchedulers.mainThread())
                      .filter(stream -> stream.getKey().equals(Action.Key.UPDATE))
                      .map(Action::getVal)
                      .subscribe(view::onCountUpdated));
  }

  @Override
  public void resetNotificationCounts(String communityId) {
    // The reset result is not handed to the view here; wrapping it as an UPDATE action and
    // emitting it on the shared stream lets the attach subscription deliver it, along with any
    // other subscriber of that stream.
    addDisposable(notificationCountsService.resetNotificationsCount(communityId)
                      .observeOn(AndroidSchedulers.mainThread())
                      .map(notificationCounts -> new Action<>(Action.Key.UPDATE, notificationCounts))
                      .subscribe(NotificationCounts.stream::onNext, view::onError));
  }

  @Override
  public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  @Override
  public User getCachedUser() {
    return usersService.getCurrentUserBlocking();
  }

}
