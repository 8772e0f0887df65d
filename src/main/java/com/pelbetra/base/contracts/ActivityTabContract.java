/*
 * MVP contract for the activity tabs. The view is handed NotificationCounts, and the presenter
 * resets the counts for one community and gives the cached community and user.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the activity tabs and their unread counts.
 */
public interface ActivityTabContract {

    interface View extends BaseView {
        void onCountUpdated(NotificationCounts notificationCounts);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * The new counts reach every view through the shared NotificationCounts stream.
         */
        void resetNotificationCounts(String communityId);
        Community getCachedCommunity();
        User getCachedUser();
    }

}
