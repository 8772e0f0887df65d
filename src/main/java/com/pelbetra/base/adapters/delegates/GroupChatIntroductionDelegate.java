/*
 * Shows the introduction entry of a group chat: the user's avatar, a formatted name line and a
 * star tinted with the community accent colour. It is selected for chat messages whose type is
 * exactly "introduction" and inflates its own row layout. On bind it loads the avatar with Glide
 * and forwards avatar taps to the OnChatInteraction listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.List;

public class GroupChatIntroductionDelegate extends AbstractGroupChatDelegate {

    private OnChatInteraction listener;
    private Context context;
    private Community community;

    public GroupChatIntroductionDelegate(@NonNull Context context,
                                         @NonNull Community community,
                                         @NonNull OnChatInteraction listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ChatMessage item, int position, List<ChatMessage> items) {
        // Constant-first equals returns false for a null type instead of throwing.
        return "introduction".equals(item.getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delegate_group_chat_introduction, parent, false);

        return new GroupChatIntroductionDelegate.ChatIntroductionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatMessage item, int position, RecyclerView.ViewHolder viewHolder) {
        ChatIntroductionViewHolder holder = (ChatIntroductionViewHolder) viewHolder;

        Glide.with(context).load(item.getUser().getSquareIcon()).into(holder.icon);

        // The string resource receives the display name as a format argument and the result is
        // parsed as HTML, so markup in the resource can style the name.
        String userName = context.getString(R.string.delegate_group_chat_intro, item.getUser().getUsernameDisplay());
        holder.username.setText(Html.fromHtml(userName));
        // The accent colour comes from the community fixed at construction, so one delegate
        // instance serves one community.
        holder.star.setTextColor(community.getAccentColor());

        // Only the avatar is clickable; the listener receives the whole message, not just its
        // user.
        holder.icon.setOnClickListener(view -> listener.onChatProfileClicked(item));
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its enclosing delegate.
     */
    protected class ChatIntroductionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_group_chat_intro_container)
        LinearLayout container;
        @BindView(R.id.delegate_group_chat_intro_user_icon)
        AppCompatRoundedImageView icon;
        @BindView(R.id.delegate_group_chat_intro_username_text)
        TextView username;
        @BindView(R.id.delegate_group_chat_intro_star)
        TextView star;

        ChatIntroductionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
