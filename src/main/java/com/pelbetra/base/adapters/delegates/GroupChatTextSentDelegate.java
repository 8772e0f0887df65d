/*
 * Renders text messages written by the signed-in user as group chat rows, showing the time, avatar
 * and message text but no name, mention marker or options panel. The adapter picks this delegate
 * through isDelegateForItem, inflates the row in onCreateViewHolder, and fills it in
 * onBindViewHolder from the ChatMessage, tinted with the community accent color. onViewRecycled
 * only resets the container's horizontal offset.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.AbstractChatViewHolder;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

import java.util.List;

public class GroupChatTextSentDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private Community community;
    private User user;
    private OnChatInteraction listener;

    public GroupChatTextSentDelegate(@NonNull Context context, @NonNull Community community,
                                     @NonNull User user, @NonNull OnChatInteraction listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ChatMessage item, int position, List<ChatMessage> items) {
        // Matches text messages whose author equals user. With the received delegate's negated
        // test, each text item has exactly one of the two delegates.
        return ("text".equals(item.getType()) && item.getUser().equals(user));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.delegate_group_chat_sent,
                parent, false);
        return new ChatTextSentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatMessage item, int position, RecyclerView.ViewHolder holder) {
        final ChatTextSentViewHolder viewHolder = (ChatTextSentViewHolder) holder;

        viewHolder.time.setUp(item);

        // The presence flag is fixed at true, and no presence lookup is made for the signed-in
        // user's own messages.
        viewHolder.icon.setUp(item.getUser(), true);
        viewHolder.icon.setOnClickListener(view -> {
            listener.onChatProfileClicked(item);
        });

        // No long-click listener is passed here, unlike the received row's four-argument call.
        viewHolder.text.setUp(
                item,
                community.getAccentColor(),
                listener
        );
    }

    @Override
    public void onDestroy() { }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChatTextSentViewHolder viewHolder = (ChatTextSentViewHolder) holder;
        // Clears any horizontal swipe offset left over from the row this holder showed before.
        viewHolder.container.setTranslationX(0);
    }

    /**
     * Sent text message view holder for the delegate adapter.
     */
    public class ChatTextSentViewHolder extends AbstractChatViewHolder {
        /**
         * Non-private so the binding class in this package can set and clear it; ButterKnife.bind
         * in the constructor fills it.
         */
        @BindView(R.id.delegate_group_chat_sent_container)
        public RelativeLayout container;

        @BindView(R.id.delegate_group_chat_sent_icon)
        protected ChatUserView icon;

        @BindView(R.id.delegate_group_chat_sent_time)
        public ChatTimeView time;

        @BindView(R.id.delegate_group_chat_sent_text)
        protected ChatMessageView text;


        @Override
        public RelativeLayout getContainer() {
            return container;
        }

        ChatTextSentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
