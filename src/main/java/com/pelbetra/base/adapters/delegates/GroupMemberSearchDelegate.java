/*
 * Renders the search row at the top of the group member list. Through this delegate, the owner
 * reaches the row's text stream, verified filter and empty state. The delegate keeps the last
 * bound or recycled holder in view, and its wrapper methods act only when that holder is non-null.
 * On recycle, the search text and verified color filter are copied into fields and written back on
 * the next bind, so the query survives the row scrolling off screen.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.graphics.ColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.views.GroupMemberSearchViewHolder;

import io.reactivex.Observable;

import java.util.List;

public class GroupMemberSearchDelegate extends AdapterDelegate<GroupUser> {

    private GroupMemberSearchAdapter.OnSearchInteraction listener;
    /**
     * Search text saved from the holder at recycle time; it stays null until the first recycle.
     */
    private String queryState;
    private ColorFilter verifiedState;

    protected GroupMemberSearchViewHolder view;

    public GroupMemberSearchDelegate(Context context, GroupMemberSearchAdapter.OnSearchInteraction listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_group_member_search, parent, false);
        return new GroupMemberSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupUser item, int position, RecyclerView.ViewHolder holder) {
        this.view = (GroupMemberSearchViewHolder) holder;
        view.setUp(listener);
        view.setSearchText(queryState);
        view.setVerifiedColorFilter(verifiedState);
    }

    @Override
    public boolean isDelegateForItem(GroupUser item, int position, List<GroupUser> items) {
        // Claims only position 0, the inverse of GroupMemberDelegate's test; the item itself is
        // ignored.
        return position == 0;
    }

    @Override
    public void onDestroy() { }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.view = (GroupMemberSearchViewHolder) holder;
        queryState = view.getSearchText();
        verifiedState = view.getVerifiedColorFilter();
    }

    public Observable<CharSequence> getTextObservable() {
        if (view != null) {
            return view.getTextObservable();
        }

        // Callers get null when no holder has been bound or recycled yet, and must check for it.
        return null;
    }

    public void setVerifiedVisibility(int visibility) {
        if (view != null) {
            view.setVerifiedVisibility(visibility);
        }
    }

    public void toggleVerifiedFilter(boolean enabled, String placeholder) {
        if (view != null) {
            view.toggleVerifiedFilter(enabled, placeholder);
        }
    }

    public void drawKeyboard() {
        if (view != null) {
            view.drawKeyboard();
        }
    }

    public void drawEmptyState(boolean empty, String search) {
        if (view != null) {
            view.drawEmptyState(empty, search);
        }
    }
}
