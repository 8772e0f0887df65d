/*
 * Each setting is named by a String key. updateNotification takes only the key and the toggle, so
 * the presenter chooses the new value, and the result returns through updateSuccess or updateError
 * with the same key and toggle.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.SettingToggleView;

/**
 * Contract for the push notification settings.
 */
public interface MobileNotificationsContract {

    interface View extends BaseView {
        /**
         * On success value is the negation of the state the setting now has; on error it is the
         * state that was sent and failed.
         */
        void updateSuccess(SettingToggleView view, String key, boolean value);
        /**
         * Because value means different things in the two callbacks, switching a setting from off
         * to on reports false to updateSuccess, but true to updateError if it fails.
         */
        void updateError(SettingToggleView view, String key, boolean value);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void updateNotification(SettingToggleView view, String key);
        boolean getSettingsValue(String key);
        Community getCachedCommunity();
        User getCachedUser();
    }

}
