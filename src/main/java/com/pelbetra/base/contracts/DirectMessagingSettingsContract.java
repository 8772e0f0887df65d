/*
 * Each toggle request carries the SettingToggleView that made it, and onToggleSuccess and
 * onToggleError take a SettingToggleView back. This lets one callback pair serve both the
 * messaging and the notification toggles, with the view updating the toggle it is handed.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.SettingToggleView;

import java.util.List;

/**
 * Contract for the settings of one direct message conversation.
 */
public interface DirectMessagingSettingsContract {

    interface View extends BaseView {
        void onChatLoaded(ChatUser chatUser);
        /**
         * enabled is the state the toggle should now show.
         */
        void onToggleSuccess(boolean enabled, SettingToggleView view);
        void onToggleError(boolean enabled, SettingToggleView view);
        void onArchived();
        void onArchivedFailed(Throwable throwable);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * data are the ids of the users in the conversation.
         */
        void onViewAttached(View view, List<String> data);
        void toggleMessaging(boolean enabled, SettingToggleView view);
        void toggleNotifications(boolean enabled, SettingToggleView view);
        /**
         * Takes no argument, so it acts on the conversation given to onViewAttached, and it ends
         * in onArchived or onArchivedFailed.
         */
        void archiveChat();
        Community getCachedCommunity();
        User getCachedUser();
    }

}
