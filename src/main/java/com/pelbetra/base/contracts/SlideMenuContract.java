/*
 * Declares a slide menu: a Presenter attached with a community id that fetches groups, community,
 * custom menu items and user, and a View that draws each.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.MenuItem;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface SlideMenuContract {

    interface View extends BaseView {
        void drawGroups(List<Group> groups);
        void drawCommunity(Community community);
        /**
         * Menu items come with their community.
         */
        void drawCustomMenuItems(Community community, List<MenuItem> menuItems);
        void drawUser(User user);
    }

    interface Presenter extends LanteniaPresenter<SlideMenuContract.View> {
        void onViewAttached(SlideMenuContract.View view, String communityId);
        void getGroups();
        void getCommunity();
        Community getCachedCommunity();
        void getMenuItems();
        void getUser();
        User getCachedUser();
        /**
         * Returns an int, not a boolean, for control center visibility.
         */
        int getControlCenterVisibility();
    }

}
