/*
 * Chat log adapter that maps each ChatMessage to one of seven row delegates by its type string
 * and, for text and media, by whether the message author equals the adapter's user, so that user's
 * messages render as sent and everyone else's as received. The constructor registers one delegate
 * per view type, with an empty delegate under type 0 catching any unrecognised type. Both add
 * overloads drop items the list already contains. setPresence rebinds the visible rows plus one on
 * each side once scrolling stops; only the received delegates are given the PresenceClient.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatIntroductionDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatMediaReceivedDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatMediaSentDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatTextReceivedDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatTextSentDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatTimestampDelegate;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.EndlessRecyclerView;

public class GroupChatAdapter extends BaseDelegateAdapter<ChatMessage> {

    /**
     * The option flags are separate bits, so they combine with | and test with &; for example
     * REPLY | COPY_TEXT is 0b101, and & with REPORT on that value gives 0.
     */
    public static final int OPTIONS_FLAG_REPLY = 0b001;
    public static final int OPTIONS_FLAG_REPORT = 0b010;
    public static final int OPTIONS_FLAG_COPY_TEXT = 0b100;

    /**
     * Each view type is both the key given to addDelegate in the constructor and the value
     * returned by getItemViewType, so the two must stay in step.
     */
    private static final int VIEW_TYPE_UNDEFINED = 0;
    private static final int VIEW_TYPE_TIMESTAMP = 1;
    private static final int VIEW_TYPE_INTRODUCTION = 2;
    private static final int VIEW_TYPE_TEXT_SENT = 3;
    private static final int VIEW_TYPE_TEXT_RECEIVED = 4;
    private static final int VIEW_TYPE_MEDIA_SENT = 5;
    private static final int VIEW_TYPE_MEDIA_RECEIVED = 6;

    private User user;

    public GroupChatAdapter(@NonNull Context context,
                            @NonNull Community community,
                            @NonNull User user,
                            @NonNull PresenceClient presenceClient,
                            @NonNull AbstractGroupChatDelegate.OnChatInteraction callback,
                            int selectedChatTab) {

        // getItemViewType compares each message author against this stored user; the sent and
        // received delegates are handed the same user.
        setUser(user);
        addDelegate(new GroupChatTimestampDelegate(context), VIEW_TYPE_TIMESTAMP);
        addDelegate(new GroupChatIntroductionDelegate(context, community, callback), VIEW_TYPE_INTRODUCTION);
        addDelegate(new GroupChatTextSentDelegate(context, community, user, callback), VIEW_TYPE_TEXT_SENT);
        addDelegate(new GroupChatMediaSentDelegate(context, community, user, callback), VIEW_TYPE_MEDIA_SENT);
        addDelegate(new GroupChatTextReceivedDelegate(context, community, user, presenceClient, callback, selectedChatTab), VIEW_TYPE_TEXT_RECEIVED);
        addDelegate(new GroupChatMediaReceivedDelegate(context, community, user, presenceClient, callback, selectedChatTab), VIEW_TYPE_MEDIA_RECEIVED);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNDEFINED);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage model = getItem(position);

        // Switching on a String throws NullPointerException if getType() returns null; any type
        // string not listed falls to the empty delegate.
        switch (model.getType()) {
            case "text":
                // For example a "text" message whose getUser() equals the adapter's user becomes
                // TEXT_SENT, and any other author gives TEXT_RECEIVED; the decision rests on
                // User.equals.
                return model.getUser().equals(getUser()) ? VIEW_TYPE_TEXT_SENT
                        : VIEW_TYPE_TEXT_RECEIVED;
            case "image":
            // Image and video messages share the media delegates, split only by author.
            case "video":
                return model.getUser().equals(getUser()) ? VIEW_TYPE_MEDIA_SENT
                        : VIEW_TYPE_MEDIA_RECEIVED;
            case "introduction":
                return VIEW_TYPE_INTRODUCTION;
            case "timestamp":
                return VIEW_TYPE_TIMESTAMP;
            default:
                return VIEW_TYPE_UNDEFINED;
        }
    }

    @Override
    public void add(ChatMessage item) {
        // An item already present is skipped silently, so a re-delivered message does not produce
        // a second row; what counts as present is decided by the base class's contains.
        if (!contains(item)) {
            super.add(item);
        }
    }

    @Override
    public void add(int position, ChatMessage item) {
        // When the item is already present nothing is inserted and the position is ignored.
        if (!contains(item)) {
            super.add(position, item);
        }
    }

    public void setPresence(EndlessRecyclerView chatLog) {
        // Nothing is refreshed while the list is dragging or flinging; the call only acts when the
        // scroll state is idle.
        if (chatLog.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            int firstPosition = chatLog.getEndlessLayoutManager()
                    .findFirstVisiblePosition();

            int lastPosition = chatLog.getEndlessLayoutManager()
                    .findLastVisiblePosition();

            // The second argument is an item count: from first - 1 through last + 1, within the
            // list; with first 10 and last 20 it asks for 13 rows from position 9.
            int start = Math.max(0, (firstPosition - 1));
            notifyItemRangeChanged(start,
                    Math.min(lastPosition + 1, (items.size() - 1)) - start + 1);
        }
    }

    private void setUser(User user) {
        this.user = user;
    }

    private User getUser() {
        return user;
    }
}
