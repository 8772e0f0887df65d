/*
 * Draws chat list rows for conversations that are not archived and have more than two members.
 * onBindViewHolder copies the member list, drops the current user and feeds the rest to the avatar
 * view. The label and count views get the whole ChatUser record, and the count view also gets the
 * community accent colour. Every part of the row, and the row itself, opens the same conversation
 * through the listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.ChatConversationCountView;
import com.pelbetra.base.views.ChatConversationLabelView;
import com.pelbetra.base.views.ChatConversationUserView;

import java.util.ArrayList;
import java.util.List;

public class ConversationGroupDelegate extends AbstractConversationDelegate {

  private User currentUser;
  private Community community;
  private PresenceClient presence;
  private Listener listener;

  public ConversationGroupDelegate(@NonNull Context context, @NonNull User currentUser, @NonNull Community community, @NonNull PresenceClient presence, @NonNull Listener listener) {
    super(context);
    this.currentUser = currentUser;
    this.community = community;
    this.presence = presence;
    this.listener = listener;
  }

  @Override
  public boolean isDelegateForItem(ChatUser item, int position, List<ChatUser> items) {
    // Example: three members and not archived gives true; exactly two members is left to the
    // single delegate's == 2 test; a null member list returns false before size() is reached.
    return item.isArchived() == false && item.getChat().getUsers() != null && item.getChat().getUsers().size() > 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View v = inflater.inflate(R.layout.delegate_conversation_group, parent, false);
    return new ConversationGroupViewHolder(v);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

  }

  @Override
  public void onBindViewHolder(ChatUser item, int position, RecyclerView.ViewHolder viewHolder) {
    ConversationGroupViewHolder vh = (ConversationGroupViewHolder) viewHolder;

    // The copy keeps the chat's own list intact. remove uses User equality and drops one match, so
    // if the current user is a member, three members become two avatars.
    List<User> users = new ArrayList<>(item.getChat().getUsers());
    users.remove(currentUser);

    vh.userView.setUp(users);
    vh.labelView.setUp(item, currentUser);
    vh.countView.setUp(item, community.getAccentColor());
    // One listener instance is shared by all four views, so any tap reports the same item.
    View.OnClickListener clickListener = c -> listener.onConversationSelected(item);
    vh.userView.setOnClickListener(clickListener);
    vh.labelView.setOnClickListener(clickListener);
    vh.countView.setOnClickListener(clickListener);
    vh.itemView.setOnClickListener(clickListener);
  }

  @Override
  public void onDestroy() {

  }

  protected static class ConversationGroupViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.delegate_conversation_group_user) ChatConversationUserView userView;
    @BindView(R.id.delegate_conversation_group_label) ChatConversationLabelView labelView;
    @BindView(R.id.delegate_conversation_group_count) ChatConversationCountView countView;

    ConversationGroupViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}
