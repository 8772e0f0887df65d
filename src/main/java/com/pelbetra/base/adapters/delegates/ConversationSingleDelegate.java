/*
 * Draws chat list rows for unarchived two-member conversations. onBindViewHolder removes the
 * current user from a copy of the members to find the other person. It shows that person with a
 * presence flag from PresenceClient. It fills the label and count views from the ChatUser and the
 * community accent colour. A tap anywhere on the row reports the conversation to the listener.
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

public class ConversationSingleDelegate extends AbstractConversationDelegate {

  private User currentUser;
  private Community community;
  private PresenceClient presence;
  private Listener listener;

  public ConversationSingleDelegate(@NonNull Context context, @NonNull User currentUser, @NonNull Community community, @NonNull PresenceClient presence, @NonNull Listener listener) {
    super(context);
    this.currentUser = currentUser;
    this.community = community;
    this.presence = presence;
    this.listener = listener;
  }

  @Override
  public boolean isDelegateForItem(ChatUser item, int position, List<ChatUser> items) {
    // Exactly two members marks a direct chat; the group delegate takes sizes above two, and a
    // null member list is rejected before size() runs.
    return item.isArchived() == false && item.getChat().getUsers() != null && item.getChat().getUsers().size() == 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View v = inflater.inflate(R.layout.delegate_conversation_single, parent, false);
    return new ConversationSingleViewHolder(v);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

  }

  @Override
  public void onBindViewHolder(ChatUser item, int position, RecyclerView.ViewHolder viewHolder) {
    ConversationSingleViewHolder vh = (ConversationSingleViewHolder) viewHolder;

    // Copying first keeps the chat's own list unchanged; with members [me, other], removing the
    // current user leaves [other] at index 0.
    List<User> users = new ArrayList<>(item.getChat().getUsers());
    users.remove(currentUser);
    User user = users.get(0);

    // The presence value passed is a snapshot taken at bind time; the row gets a new one only when
    // it is bound again.
    vh.userView.setUp(user, presence.isPresent(user.getId()));
    vh.labelView.setUp(item, currentUser);
    vh.countView.setUp(item, community.getAccentColor());
    View.OnClickListener clickListener = c -> listener.onConversationSelected(item);
    vh.userView.setOnClickListener(clickListener);
    vh.labelView.setOnClickListener(clickListener);
    vh.countView.setOnClickListener(clickListener);
    vh.itemView.setOnClickListener(clickListener);
  }

  @Override
  public void onDestroy() {

  }

  protected static class ConversationSingleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.delegate_conversation_single_user) ChatConversationUserView userView;
    @BindView(R.id.delegate_conversation_single_label) ChatConversationLabelView labelView;
    @BindView(R.id.delegate_conversation_single_count) ChatConversationCountView countView;

    ConversationSingleViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}
