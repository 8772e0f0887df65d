/*
 * Declares the two sides of a user profile screen. The presenter is attached with the view and the
 * profile's user id, and offers loading, following, notification subscription and blocking. The
 * view receives the loaded user, the followed user and the subscription flag.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for a user's profile.
 */
public interface UserContract {

    interface View extends BaseView {
        void onUserLoaded(User user);
        void onFollowed(User user);
        void onSubscribeToNotifications(boolean subscribed);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Attaching takes the id of the user whose profile is shown, together with the view.
         */
        void onViewAttached(View view, String userId);
        void loadUser();
        /**
         * Follows the user, or unfollows one already followed.
         */
        void followUser();
        void subscribeToUserNotifications();
        void blockUser(User user);
        void unblockUser(User user);
        User getCachedUser();
        Community getCommunity();
    }

}
