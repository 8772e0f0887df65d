/*
 * onViewAttached binds the presenter to a group, and it loads both the group and the current
 * user's membership in it. updateBio holds a bio edit until saveUser, which takes no argument,
 * sends it. Each toggle setter instead reports at once through onToggleSuccess or onToggleError,
 * passing back the toggle that made the request.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.SettingToggleView;

/**
 * Contract for the current user's settings in a group.
 */
public interface GroupSettingsContract {

    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void onGroupUserLoaded(GroupUser groupUser);
        void onGroupLeave();
        void onUserSaved();
        /**
         * checked is the state the toggle should now show.
         */
        void onToggleSuccess(boolean checked, SettingToggleView settingToggleView);
        /**
         * Unlike onToggleSuccess, this carries the Throwable, so the view can show why the change
         * failed.
         */
        void onToggleError(boolean checked, SettingToggleView settingToggleView, Throwable throwable);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);
        void loadGroup();
        void loadGroupUser();
        void leaveGroup();
        void updateBio(String bio);
        void saveUser();
        void setAddToHome(boolean checked, SettingToggleView settingToggleView);
        void setSubscribe(boolean checked, SettingToggleView settingToggleView);
        void setProfileVisible(boolean checked, SettingToggleView settingToggleView);
        Community getCommunity();
    }

}
