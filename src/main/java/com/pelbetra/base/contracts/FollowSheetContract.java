/*
 * onViewAttached binds the presenter to one user and list type. After that, loadMore fetches
 * further pages into onLoaded, and followChange reports the changed user through onUserChanged.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Contract for the sheet listing a user's followers or followings.
 */
public interface FollowSheetContract {

    interface View extends BaseView {
        void onUserLoaded(User user);
        void onLoaded(List<User> users);
        void onUserChanged(User user);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * type is "followers" or "following".
         */
        void onViewAttached(View view, String userId, String type);
        /**
         * Takes no cursor, so the presenter keeps the paging position between calls.
         */
        void loadMore();
        /**
         * Follows the user, or unfollows one already followed.
         */
        void followChange(User user);
        Community getCommunity();
    }

}
