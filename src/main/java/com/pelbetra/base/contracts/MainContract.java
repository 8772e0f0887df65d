/*
 * Declares the main screen: a View that shows an activity indicator count and a Presenter that
 * exposes cached community and user, listens for changes and resets the chat notification count.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

public interface MainContract {

    interface View extends BaseView {
        void onActivityIndicatorUpdated(int value);
    }

    interface Presenter extends LanteniaPresenter<MainContract.View> {
        Community getCachedCommunity();
        User getCachedUser();
        void listenForChanges();
        void resetChatNotificationCount();
    }

}
