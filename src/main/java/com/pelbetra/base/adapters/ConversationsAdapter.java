/*
 * Shows a user's chats as one-on-one or group rows, choosing the delegate by how many users the
 * chat has. Archived chats and chats with no user list are drawn by an empty delegate.
 * actualizeListOn merges one changed chat entry into a copy of the list, sorts it by last message
 * time and hands both lists to UpdateDispatcher. The dispatcher diffs them with DiffUtil, sends
 * the resulting inserts, moves and changes to the adapter, and then replaces the adapter's items
 * with the new list.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.pelbetra.base.adapters.delegates.AbstractConversationDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.ConversationGroupDelegate;
import com.pelbetra.base.adapters.delegates.ConversationSingleDelegate;
import com.pelbetra.base.models.Chat;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.realtime.PresenceClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationsAdapter extends BaseDelegateAdapter<ChatUser> {

    protected static final int VIEW_TYPE_SINGLE = 0;
    protected static final int VIEW_TYPE_GROUP = 1;
    /**
     * Used for archived chats, chats without a user list and chats with fewer than two users.
     */
    protected static final int VIEW_TYPE_DEFAULT = -1;

    public ConversationsAdapter(@NonNull Context context, @NonNull User user, @NonNull Community community, @NonNull PresenceClient presenceClient, @NonNull AbstractConversationDelegate.Listener listener) {
        addDelegate(new ConversationSingleDelegate(context, user, community, presenceClient, listener), VIEW_TYPE_SINGLE);
        addDelegate(new ConversationGroupDelegate(context, user, community, presenceClient, listener), VIEW_TYPE_GROUP);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_DEFAULT);
    }

    @Override
    public int getItemViewType(int position) {
        ChatUser chatUser = getItem(position);
        Chat chat = chatUser.getChat();

        // Archived entries drop to the default type before the user list is read, and a null list
        // also lands here, so size() is only called on a list.
        if (chatUser.isArchived() || chat.getUsers() == null) {
            return VIEW_TYPE_DEFAULT;
        } else if (chat.getUsers().size() == 2) {
            return VIEW_TYPE_SINGLE;
        } else if (chat.getUsers().size() > 2) {
            return VIEW_TYPE_GROUP;
        } else {
            return VIEW_TYPE_DEFAULT;
        }
    }

    public void actualizeListOn(ChatUser chatUser) {
        // Both copies start from the same items, but only newList is edited, so oldList keeps what
        // the adapter currently shows for the diff.
        List<ChatUser> oldList = new ArrayList<>(items);
        List<ChatUser> newList = new ArrayList<>(items);

        // Lookup uses ChatUser.equals, the same test the diff uses to match rows; an entry not yet
        // listed goes to the front before sorting.
        int index = newList.indexOf(chatUser);
        if (index == -1) {
            newList.add(0, chatUser);
        } else {
            newList.set(index, chatUser);
        }

        // Sorting can move the changed entry to a new position, and the diff reports that as a
        // move rather than a remove and insert.
        Collections.sort(newList, ChatUser::compareLastMessageAt);

        new UpdateDispatcher(oldList, newList).dispatchChanges(this);
    }

    protected static class UpdateDispatcher {
        List<ChatUser> oldItems;
        List<ChatUser> newItems;
        /**
         * Computed once in the constructor from the copied lists, so later edits to the caller's
         * lists do not affect it.
         */
        DiffUtil.DiffResult diffResult;

        UpdateDispatcher(List<ChatUser> oldItems, List<ChatUser> newItems) {
            this.oldItems = new ArrayList<>(oldItems);
            this.newItems = new ArrayList<>(newItems);
            this.diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows match by equals, so a newer version of the same chat counts as the same
                    // row and can move or change in place.
                    return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ChatUser oldChatUser = oldItems.get(oldItemPosition);
                    ChatUser newChatUser = newItems.get(newItemPosition);
                    // Contents count as unchanged when isRecent holds between the old and new
                    // entry; otherwise the row gets a change event and is rebound.
                    return oldChatUser.isRecent(newChatUser);
                }
            });
        }

        void dispatchChanges(ConversationsAdapter adapter) {
            // Notifications go out first, and the backing list is replaced right after, so items
            // ends up equal to newItems.
            diffResult.dispatchUpdatesTo(adapter);
            adapter.items.clear();
            adapter.items.addAll(newItems);
        }
    }

}
