/*
 * Renders image and video chat messages written by the current user, chosen when the message
 * author equals the user passed in. Binding shows the time, avatar, caption and media preview, and
 * forwards avatar and media taps to the OnChatInteraction listener. Unlike the received row it has
 * no name, mention marker, options panel or long-press handling, and recycling only resets the
 * container's horizontal offset.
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
import com.pelbetra.base.views.ChatMediaView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

import java.util.List;

public class GroupChatMediaSentDelegate extends AbstractGroupChatDelegate {

    private OnChatInteraction listener;
    private Context context;
    private Community community;
    private User user;

    public GroupChatMediaSentDelegate(@NonNull Context context,
                                      @NonNull Community community,
                                      @NonNull User user,
                                      @NonNull OnChatInteraction listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ChatMessage item, int position, List<ChatMessage> items) {
        // Requires the author to equal the stored user; for example, an image from that user lands
        // here, while the same image from anyone else goes to the received delegate.
        return ("image".equals(item.getType()) || "video".equals(item.getType())) && item.getUser().equals(user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delegate_group_chat_media_sent, parent, false);
        return new GroupChatMediaSentDelegate.ChatMediaSentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatMessage item, int position, RecyclerView.ViewHolder viewHolder) {
        ChatMediaSentViewHolder holder = (ChatMediaSentViewHolder) viewHolder;

        holder.time.setUp(item);
        // Presence is passed as true unconditionally, so the sender's own avatar always shows as
        // present, with no PresenceClient lookup.
        holder.icon.setUp(item.getUser(), true);
        holder.icon.setOnClickListener(v -> listener.onChatProfileClicked(item));
        // Three-argument setUp: no long-click listener is passed, in line with the absence of an
        // options panel.
        holder.text.setUp(item, community.getAccentColor(), listener);
        // Same call shape as the received row, but with State.SENT and this caption's Paint.
        holder.media.setUp(item, ChatMediaView.State.SENT, holder.text.getPaint());
        holder.media.setOnClickListener(view -> listener.onChatMediaClicked(item));
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ChatMediaSentViewHolder holder = (ChatMediaSentViewHolder) viewHolder;
        // Only the offset is reset; this layout has no options panel, so nothing else carries over
        // between rows.
        holder.container.setTranslationX(0);
    }

    public class ChatMediaSentViewHolder extends AbstractChatViewHolder {

        @BindView(R.id.delegate_group_chat_media_sent_time)
        public ChatTimeView time;
        @BindView(R.id.delegate_group_chat_media_sent_container)
        public RelativeLayout container;
        @BindView(R.id.delegate_group_chat_media_sent_icon)
        protected ChatUserView icon;
        @BindView(R.id.delegate_group_chat_media_sent_text)
        protected ChatMessageView text;
        @BindView(R.id.delegate_group_chat_media_sent_media)
        protected ChatMediaView media;

        ChatMediaSentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public RelativeLayout getContainer() {
            return container;
        }
    }
}
