/*
 * Splits a chat into three roles: a View that receives connection, message and presence events, a
 * ViewPill that receives running counts, and a Client that a presenter implements to listen, page,
 * send and report. GroupChatContract's view and presenter extend these, so a change to any method
 * here reaches every group chat view and presenter.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.views.BaseView;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Roles of a realtime chat: the client that drives it and the views it reports to.
 */
public interface ChatClientContract {

    interface View extends BaseView {
        void onConnectionChanged(boolean connected);
        void onOldChatsLoaded(List<ChatMessage> chats);
        /**
         * Old chats arrive as an ordered List, but new chats arrive as a Collection, which does
         * not promise an order, so a view should not rely on the order they come in.
         */
        void onNewChatsLoaded(Collection<ChatMessage> chats);
        void onNewChat(ChatMessage chat);
        void onUpdatedChat(ChatMessage chat);
        void onRemovedChat(ChatMessage chat);
        void onChatReported(ChatMessage chat, int position);
        void onPresenceChanged();
        void logEvent(String event, Map<String, Object> params);
    }

    /**
     * Counts of the chats still queued and of the members present.
     */
    interface ViewPill {
        void onPillChangedMessages(int messages);
        void onPillChangedMembers(int members);
    }

    interface Client {
        void listenForNewChats();
        void listenForPresence();
        /**
         * reset true starts again from the newest page.
         */
        void loadMoreChats(boolean reset);
        void loadHistory(String fromId);
        /**
         * enterChat and leaveChat each take their own flag on whether chats are fetched, so the
         * caller chooses at each step whether loading runs.
         */
        void enterChat(boolean willFetchChats);
        void leaveChat(boolean fetchChats);
        void sendChat(String body, String link, File file);
        void reportChat(ChatMessage chat, int reason);
        /**
         * feed true hands queued chats to the view; false keeps them queued.
         */
        void feedChats(boolean feed);
    }

}
