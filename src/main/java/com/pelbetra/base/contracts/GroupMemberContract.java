package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;

import java.util.List;

/**
 * Contract for searching a group's members.
 */
public interface GroupMemberContract {

    interface View extends GroupContract.BaseGroupView {
        /**
         * append true adds the page to the members shown; false replaces them.
         */
        void drawSearch(List<GroupUser> users, boolean append);
        void drawUserChange(User user);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);
        void search(String query, boolean loadMore, boolean includeFull, String lastId);
        void follow(User user);
        Community getCachedCommunity();
        User getCachedUser();
    }

}
