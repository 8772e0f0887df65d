/*
 * A presenter loads the whole list into the view, then reports single changes through
 * onConversationUpdated and onConversationArchived, which lets a view patch one entry instead of
 * reloading the list.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Contract for the list of direct message conversations.
 */
public interface ConversationsContract {

    interface View extends BaseView {
        void onConversationsLoaded(List<ChatUser> conversations);
        void onConversationUpdated(ChatUser conversation);
        void onConversationArchived(ChatUser conversation);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * topic is the push topic subscribed to; the plain overload uses the current user's.
         */
        void onViewAttached(View view, String topic);
        void loadConversations();
        /**
         * Takes a ChatUser, the same type the view receives, so a view can pass back an entry
         * straight from its list.
         */
        void archiveConversation(ChatUser user);
        void reload();
        User getCachedUser();
        Community getCachedCommunity();
    }

}
