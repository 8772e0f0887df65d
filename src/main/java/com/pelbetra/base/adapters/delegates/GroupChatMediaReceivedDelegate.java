/*
 * Renders image and video chat messages sent by anyone other than the current user. Binding fills
 * the time, an avatar with presence state from the PresenceClient, the name, caption text, media
 * preview, a mention marker and an options panel, tinted with the community accent colour and
 * wired to the OnChatInteraction listener. A long press on the row container toggles the options
 * panel and reports the position. Recycling resets the container's horizontal offset and hides the
 * panel, so reused rows start clean.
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
import com.pelbetra.base.views.ChatMediaView;
import com.pelbetra.base.views.ChatMentionView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatNameView;
import com.pelbetra.base.views.ChatOptionsView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

import java.util.List;

public class GroupChatMediaReceivedDelegate extends AbstractGroupChatDelegate {

    private OnChatInteraction listener;
    private Context context;
    private Community community;
    private User user;
    private PresenceClient presence;
    /**
     * Passed unchanged to the options view on every bind.
     */
    private int optionsFlags;

    public GroupChatMediaReceivedDelegate(@NonNull Context context,
                                          @NonNull Community community,
                                          @NonNull User user,
                                          @NonNull PresenceClient presence,
                                          @NonNull OnChatInteraction listener,
                                          int optionsFlags) {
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
        // Complement of the sent delegate's test: same media types, but the author must not equal
        // the current user, so each image or video message matches exactly one of the two.
        return ("image".equals(item.getType()) || "video".equals(item.getType())) && !item.getUser().equals(user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delegate_group_chat_media_received, parent, false);
        return new GroupChatMediaReceivedDelegate.ChatMediaReceivedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatMessage item, int position, RecyclerView.ViewHolder viewHolder) {
        ChatMediaReceivedViewHolder holder = (ChatMediaReceivedViewHolder) viewHolder;

        // Built per bind so it captures this holder and position; the same instance is set on the
        // container and handed to the caption view.
        View.OnLongClickListener longClickListener = view -> {
            // Toggles the panel: a visible panel is hidden, otherwise it is shown, so two long
            // presses return it to GONE.
            holder.options.setVisibility(holder.options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            holder.options.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Reports the adapter position captured when this row was bound.
            listener.showingOptionsFor(position);
            // Returning false leaves the long press unconsumed, so other handling of the event on
            // the view may still run.
            return false;
        };
        holder.getContainer().setOnLongClickListener(longClickListener);

        holder.time.setUp(item);
        // Presence is read once per bind; the avatar shows whatever state PresenceClient reports
        // at that moment, and a later change appears only after a rebind.
        holder.icon.setUp(item.getUser(), presence.isPresent(item.getUser().getId()));
        holder.icon.setOnClickListener(v -> listener.onChatProfileClicked(item));
        holder.name.setUp(item.getUser());
        holder.text.setUp(item,
                community.getAccentColor(),
                this.listener,
                longClickListener);
        // RECEIVED is passed here where the sent delegate passes SENT; the media view also gets
        // the caption's text Paint.
        holder.media.setUp(item, ChatMediaView.State.RECEIVED, holder.text.getPaint());
        holder.media.setOnClickListener(view -> listener.onChatMediaClicked(item));
        // The mention flag is computed against the current user's id, so only mentions of the
        // viewer are marked.
        holder.mention.setUp(item.isMentioned(user.getId()), community.getAccentColor());
        holder.options.setUp(item, community.getAccentColor(), this.listener, position, optionsFlags);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ChatMediaReceivedViewHolder holder = (ChatMediaReceivedViewHolder) viewHolder;
        // Resets the offset and hides the options panel so a recycled holder doesn't carry this
        // row's state into the next item it shows.
        holder.container.setTranslationX(0);
        holder.options.setVisibility(View.GONE);
    }

    /**
     * getContainer exposes the container through AbstractChatViewHolder; it is the view that gets
     * the long-press listener in onBindViewHolder.
     */
    public class ChatMediaReceivedViewHolder extends AbstractChatViewHolder {

        @BindView(R.id.delegate_group_chat_media_received_time)
        public ChatTimeView time;
        @BindView(R.id.delegate_group_chat_media_received_container)
        public RelativeLayout container;
        @BindView(R.id.delegate_group_chat_media_received_icon)
        protected ChatUserView icon;
        @BindView(R.id.delegate_group_chat_media_received_username)
        protected ChatNameView name;
        @BindView(R.id.delegate_group_chat_media_received_text)
        protected ChatMessageView text;
        @BindView(R.id.delegate_group_chat_media_received_media)
        protected ChatMediaView media;
        @BindView(R.id.delegate_group_chat_media_received_mention)
        protected ChatMentionView mention;
        @BindView(R.id.delegate_group_chat_media_received_options)
        protected ChatOptionsView options;

        ChatMediaReceivedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public RelativeLayout getContainer() {
            return container;
        }
    }
}
