/*
 * Joins the shared chat roles to a group: the view is at once a group view, a chat view and a pill
 * view, and the presenter adds group binding and room connection to the chat Client methods.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;

/**
 * Contract for a group's chat.
 */
public interface GroupChatContract {

    interface View extends GroupContract.BaseGroupView, ChatClientContract.View, ChatClientContract.ViewPill {
        void onChatRoomLoaded();
    }

    interface Presenter extends LanteniaPresenter<View>, ChatClientContract.Client {
        void onViewAttached(View view, String groupId);
        void connectToChatRoom(String groupId);
        Community getCachedCommunity();
        User getCachedUser();
    }

}
