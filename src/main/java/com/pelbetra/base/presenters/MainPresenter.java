/*
 * Drives the main screen's activity indicator and looks up the cached user and community.
 * listenForChanges feeds the view the activities count carried on the shared NotificationCounts
 * stream. It then fetches counts from the service and publishes them onto that same stream as
 * UPDATE actions. resetChatNotificationCount publishes the service's reset result in the same way,
 * so any listener on the stream picks it up.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.MainContract;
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

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    private UsersService usersService;
    private CommunitiesService communitiesService;
    private NotificationCountsService notificationCountsService;

    @Inject
    public MainPresenter(@NonNull UsersService usersService,
                         @NonNull CommunitiesService communitiesService,
                         @NonNull NotificationCountsService notificationCountsService,
                         @NonNull AnalyticsService analyticsService) {
        super();

        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.notificationCountsService = notificationCountsService;
        // analyticsService belongs to BasePresenter, and MainPresenter_Factory injects it again
        // after construction.
        this.analyticsService = analyticsService;
    }

    /**
     * The view must be attached before this is called: this.view::onActivityIndicatorUpdated is a
     * bound method reference, so a null view throws NullPointerException while the chain is being
     * built.
     */
    public void listenForChanges() {
        // Only UPDATE actions pass the filter, and each is unwrapped to its activities count
        // before the view sees it. Results are observed on the main thread, so the view callbacks
        // run there.
        addDisposable(NotificationCounts.stream
                .observeOn(AndroidSchedulers.mainThread())
                .filter(count -> count.getKey().equals(Action.Key.UPDATE))
                .map(Action::getVal)
                .map(NotificationCounts::getActivities)
                .subscribe(this.view::onActivityIndicatorUpdated,
                        this.view::onError));

        // Subscribing to the stream first means the counts published here reach the indicator
        // subscription above.
        addDisposable(notificationCountsService.getNotificationCounts()
                .observeOn(AndroidSchedulers.mainThread())
                .map(val -> new Action<>(Action.Key.UPDATE, val))
                .subscribe(NotificationCounts.stream::onNext, this.view::onError));
    }

    public void resetChatNotificationCount() {
        // The result is pushed onto the shared stream instead of going straight to the view, so
        // the indicator subscription from listenForChanges receives the reset counts. As above,
        // the view must be non-null when this is called.
        addDisposable(notificationCountsService.resetNotificationsCount("chats")
                .observeOn(AndroidSchedulers.mainThread())
                .map(counts -> new Action<>(Action.Key.UPDATE, counts))
                .subscribe(NotificationCounts.stream::onNext, this.view::onError));
    }

    public Community getCachedCommunity() {
        return this.communitiesService.getCurrentCommunityBlocking();
    }

    public User getCachedUser() {
        return this.usersService.getCurrentUserBlocking();
    }
}
