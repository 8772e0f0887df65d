/*
 * Renders every row of the group member list except the first as a member entry. Each entry marks
 * whether the member is the signed-in user and passes row clicks to the listener. Its position
 * test is the inverse of GroupMemberSearchDelegate's, so position 0 goes to the search row and
 * every later position to this delegate.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.GroupMemberViewHolder;

import java.util.List;

public class GroupMemberDelegate extends AdapterDelegate<GroupUser> {

    private User currentUser;
    private int communityColor;
    private int groupColor;
    private GroupMemberSearchAdapter.OnRowClickListener listener;

    public GroupMemberDelegate(Context context, User currentUser, int communityColor,
                              int groupColor, GroupMemberSearchAdapter.OnRowClickListener listener) {
        super(context);
        this.currentUser = currentUser;
        this.communityColor = communityColor;
        this.groupColor = groupColor;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_group_member, parent, false);
        // The community and group colors are handed to each holder when it is created; binding
        // never changes them.
        return new GroupMemberViewHolder(view, communityColor, groupColor);
    }

    @Override
    public void onBindViewHolder(GroupUser item, int position, RecyclerView.ViewHolder holder) {
        ((GroupMemberViewHolder) holder).setUp(item, item.getUser().equals(currentUser), listener);
    }

    @Override
    public boolean isDelegateForItem(GroupUser item, int position, List<GroupUser> items) {
        // Chooses by position alone, not by item content, so the item at position 0 is never drawn
        // by this delegate.
        return position != 0;
    }

    @Override
    public void onDestroy() { }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) { }
}
