/*
 * Backs a profile screen for one user: onViewAttached stores the user id and watches User.stream
 * for changes to the loaded user, and loadUser fetches that user and reports it. The follow,
 * notification and block actions change the relationship through the services. followUser and
 * subscribeToUserNotifications read the user field, so loadUser must have delivered a user before
 * either runs. A user_viewed analytics event is logged at most once per presenter, the first time
 * a load succeeds.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UserPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {
    private User user;
    private User currentUser;
    private String userId;

    private boolean trackedUserViewed;

    private CommunitiesService communitiesService;
    private UsersService usersService;
    private FollowsService followsService;

    @Inject
    public UserPresenter(@NonNull CommunitiesService communitiesService,
                         @NonNull UsersService usersService,
                         @NonNull FollowsService followsService,
                         @NonNull AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.followsService = followsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(UserContract.View v, String userId) {
        super.onViewAttached(v);
        this.userId = userId;

        // Compares each streamed user with the user field, which stays null until loadUser
        // succeeds. The method references bind v when this runs, so matches go to that view even
        // if view changes later.
        addDisposable(User.stream.filter(u -> u.equals(user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v::onUserLoaded, v::onError));
    }

    public void loadUser() {
        // Captured before the request so trackUserViewed can tell whether the profile belongs to
        // the viewer.
        currentUser = usersService.getCurrentUserBlocking();

        addDisposable(usersService.user(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((user) -> {
                    this.user = user;
                    view.onUserLoaded(user);
                    trackUserViewed(user);
                }, e -> view.onError(e)));
    }

    public void followUser() {
        Completable completable = user.isFollowing() ? followsService.unfollow(user) : followsService.follow(user);
        // andThen subscribes to the user refetch only after the follow or unfollow completes.
        // take(1) keeps just the first user it emits, so the fresh follow state replaces the
        // field.
        addDisposable(completable.andThen(usersService.user(user.id))
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe((user) -> {
                    this.user = user;
                    view.onFollowed(user);
                }, view::onError));
    }

    public void subscribeToUserNotifications() {
        // The target state is the opposite of the current one; the local flag changes only after
        // the server call succeeds, so a failure leaves it as it was.
        boolean subscribed = !user.isSubscribed();
        Completable completable = subscribed ? usersService.notificationOptIn(user) : usersService.notificationOptOut(user);
        addDisposable(completable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    trackNotificationSubscription(subscribed);
                    user.setSubscribed(subscribed);
                    view.onSubscribeToNotifications(subscribed);
                }, view::onError));
    }

    public void blockUser(User user) {
        addDisposable(followsService.block(user).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, view::onError));
    }

    public void unblockUser(User user) {
        addDisposable(followsService.unblock(user).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, view::onError));
    }

    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
    
    private void trackUserViewed(User user) {
        // Later loads on the same presenter log nothing further.
        if (trackedUserViewed) return;
        trackedUserViewed = true;
        Map<String, Object> params = new HashMap<>();
        params.put("verified", user.isVerified());
        params.put("own", isUserCurrent(user));

        logEvent("user_viewed", params);
    }

    private void trackNotificationSubscription(boolean subscribe) {
        Map<String, Object> params = new HashMap<>();
        // Reads the user field, not a parameter, so it reports the profile currently held by the
        // presenter.
        params.put("verified", user.isVerified());
        String event = subscribe ? "add_user_subscription" : "remove_user_subscription";
        logEvent(event, params);
    }

    private boolean isUserCurrent(User user) {
        return currentUser != null && currentUser.equals(user);
    }
}
