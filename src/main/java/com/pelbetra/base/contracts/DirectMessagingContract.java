/*
 * Declares a direct-messaging screen whose View and Presenter also extend ChatClientContract's
 * View and Client, so chat-client callbacks and operations are part of this contract.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface DirectMessagingContract {

    interface View extends BaseView, ChatClientContract.View {
        void onChatUserLoaded(ChatUser chatUser);
        void onChatUserArchived();
    }

    interface Presenter extends LanteniaPresenter<DirectMessagingContract.View>, ChatClientContract.Client {
        void onViewAttached(DirectMessagingContract.View view, String chatId);
        /**
         * Second attach overload: it takes several chat ids in place of one.
         */
        void onViewAttached(DirectMessagingContract.View view, List<String> chatIds);
        Community getCachedCommunity();
        User getCachedUser();
        @Override
        void loadMoreChats(boolean reload);
        void resetCount();
    }

}
