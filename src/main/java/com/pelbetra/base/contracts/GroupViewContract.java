/*
 * Declares a group screen. The Presenter attaches with a group id, loads the group and its join
 * request, and exposes cached group, user and community. The View receives each loaded result.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

public interface GroupViewContract {

    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void onGroupJoinRequestLoaded(Group group);
    }

    interface Presenter extends LanteniaPresenter<GroupViewContract.View> {
        String getGroupId();
        /**
         * Attach binds the presenter to one group id; the parameterless loadGroup and
         * loadGroupJoinRequest take no id of their own.
         */
        void onViewAttached(View view, String groupId);
        void loadGroup();
        Group getCachedGroup();
        void loadGroupJoinRequest();
        User getCachedUser();
        Community getCachedCommunity();
    }

}
