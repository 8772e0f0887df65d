/*
 * MVP contract for the blocked-users list. The presenter pages the list and unblocks users, and
 * the view receives each page through onLoaded and each unblocked user through onUnblocked.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Contract for the list of blocked users.
 */
public interface BlocksContract {

    interface View extends BaseView {
        /**
         * refresh true replaces the list shown; false appends the page.
         */
        void onLoaded(List<User> blocks, boolean refresh);
        void onUnblocked(User user);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void loadMore(boolean refresh);
        void unblock(User user);
        Community getCachedCommunity();
    }

}
