/*
 * After onViewAttached binds the group id, loadGroup fetches that group for onGroupLoaded. This
 * view declares its own onGroupLoaded instead of extending BaseGroupView.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for showing what members may do in a group.
 */
public interface GroupPermissionsContract {

    interface View extends BaseView {
        void onGroupLoaded(Group group);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);
        void loadGroup();
        Community getCachedCommunity();
    }

}
