/*
 * onViewAttached binds the presenter to a group, and loadGroup, loadUser and requestJoinGroup take
 * no group id, so they rely on that binding. The join request comes back with its group id through
 * onGroupJoinRequested.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for applying to join a group.
 */
public interface GroupJoinContract {

    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void onUserLoaded(User user);
        void onGroupJoinRequested(String groupId, GroupJoinRequest request);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);
        void loadGroup();
        void loadUser();
        void requestJoinGroup(String name, String referral);
    }

}
