/*
 * Renders text messages written by someone other than the signed-in user as group chat rows. Each
 * row shows the time, an avatar with presence, the author's name, the message text, a mention
 * marker and a hidden options panel. The adapter picks this delegate through isDelegateForItem,
 * onCreateViewHolder inflates the row, and onBindViewHolder fills it from a ChatMessage using the
 * community accent color and the shared listener. A long press on the row or on the text toggles
 * the options panel. onViewRecycled resets the swipe offset and hides the panel before the holder
 * is reused.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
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
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.AbstractChatViewHolder;
import com.pelbetra.base.views.ChatMentionView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatNameView;
import com.pelbetra.base.views.ChatOptionsView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

import java.util.List;

public class GroupChatTextReceivedDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private Community community;
    private User user;
    private PresenceClient presence;
    private OnChatInteraction listener;
    /**
     * Passed unchanged to the options view on every bind.
     */
    private int optionsFlags;

    public GroupChatTextReceivedDelegate(@NonNull Context context, @NonNull Community community,
                                         @NonNull User user, @NonNull PresenceClient presence,
                                         @NonNull OnChatInteraction listener, int optionsFlags) {
        super(context);
        this.context = context;
        this.community = community;
        this.user = user;
        this.presence = presence;
        this.listener = listener;
        this.optionsFlags = optionsFlags;
    }

    @Override
    public boolean isDelegateForItem(ChatMessage item, int position, List<ChatMessage> items) {
        // This is the inverse of the sent delegate's author test, so the two delegates split text
        // items by author. getUser() must not be null for text items.
        return ("text".equals(item.getType()) && !item.getUser().equals(user));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the adapter attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.delegate_group_chat_received,
                parent, false);
        return new ChatTextReceivedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatMessage item, int position, RecyclerView.ViewHolder holder) {
        final ChatTextReceivedViewHolder viewHolder = (ChatTextReceivedViewHolder) holder;

        // One listener serves both the container and the message text. Each press flips the
        // options panel between VISIBLE and GONE, so a second press closes it, and it reports the
        // position captured at this bind. Returning false leaves the long click unconsumed.
        View.OnLongClickListener showOptionsListener = view -> {
            boolean visible = viewHolder.options.getVisibility() == View.VISIBLE;
            viewHolder.options.setVisibility(visible ? View.GONE : View.VISIBLE);
            viewHolder.options.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            listener.showingOptionsFor(position);
            return false;
        };

        viewHolder.getContainer().setOnLongClickListener(showOptionsListener);

        viewHolder.time.setUp(item);

        // Presence is read for the author's id once, at bind time.
        viewHolder.icon.setUp(item.getUser(), presence.isPresent(item.getUser().getId()));
        viewHolder.icon.setOnClickListener(clickedView -> {
            listener.onChatProfileClicked(item);
        });

        viewHolder.name.setUp(item.getUser());

        viewHolder.text.setUp(
                item,
                community.getAccentColor(),
                listener,
                showOptionsListener
        );

        // Highlights the row only when the message mentions the signed-in user's id.
        viewHolder.mention.setUp(
                item.isMentioned(user.getId()),
                community.getAccentColor()
        );

        viewHolder.options.setUp(item, community.getAccentColor(), listener, position,
                optionsFlags);
    }

    @Override
    public void onDestroy() { }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChatTextReceivedViewHolder viewHolder = (ChatTextReceivedViewHolder) holder;

        // Without this reset, a reused holder could keep a swiped offset or an open options panel
        // from the row it showed before.
        viewHolder.container.setTranslationX(0);
        viewHolder.options.setVisibility(View.GONE);
    }

    /**
     * Received text message view holder for the delegate adapter.
     */
    public class ChatTextReceivedViewHolder extends AbstractChatViewHolder {
        /**
         * The fields are non-private so the binding class in this package can assign and clear
         * them; ButterKnife.bind in the constructor fills them.
         */
        @BindView(R.id.delegate_group_chat_received_container)
        public RelativeLayout container;

        @BindView(R.id.delegate_group_chat_received_time)
        public ChatTimeView time;

        @BindView(R.id.delegate_group_chat_received_icon)
        protected ChatUserView icon;

        @BindView(R.id.delegate_group_chat_received_username)
        protected ChatNameView name;

        @BindView(R.id.delegate_group_chat_received_mention)
        protected ChatMentionView mention;

        @BindView(R.id.delegate_group_chat_received_text)
        protected ChatMessageView text;

        @BindView(R.id.delegate_group_chat_received_options)
        protected ChatOptionsView options;


        @Override
        public RelativeLayout getContainer() {
            return container;
        }

        ChatTextReceivedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
