/*
 * Member search list in which adapter position 0 is a search header row and positions 1 onward
 * show items shifted down by one. getItemCount adds one for the header, getItem returns null at
 * position 0, and every notify call adds 1 to the list index. addAll skips members already listed
 * and records the id of the last member as maxId, which callers read back through getMaxId. Header
 * actions such as the text observable, verified filter, keyboard and empty state are forwarded to
 * the search delegate.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.GroupMemberDelegate;
import com.pelbetra.base.adapters.delegates.GroupMemberSearchDelegate;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;

import io.reactivex.Observable;

import java.util.Collection;

public class GroupMemberSearchAdapter extends BaseDelegateAdapter<GroupUser> {

    private static final int TYPE_RESULT = 1;
    private static final int TYPE_SEARCH = 0;

    protected GroupMemberSearchDelegate searchDelegate;
    protected GroupMemberDelegate memberDelegate;

    /**
     * Stays null until a non-empty addAll; clear does not reset it.
     */
    private String maxId = null;

    public GroupMemberSearchAdapter(Context context, User user, int memberBrandColor, int selectedFilter, OnSearchInteraction searchCallbacks, OnRowClickListener rowClickListener) {
        this.searchDelegate = new GroupMemberSearchDelegate(context, searchCallbacks);
        this.memberDelegate = new GroupMemberDelegate(context, user, memberBrandColor, selectedFilter, rowClickListener);
        addDelegate(searchDelegate, TYPE_SEARCH);
        addDelegate(memberDelegate, TYPE_RESULT);
    }

    @Override
    public int getItemCount() {
        // One more than the item count even when the list is empty, so the header row always
        // shows.
        return items.size() + 1;
    }

    @Override
    public GroupUser getItem(int position) {
        if (position == 0) {
            // Position 0 is the header, which has no model, so its delegate receives null.
            return null;
        } else {
            // For example adapter position 3 returns items.get(2).
            return super.getItem(position - 1);
        }
    }

    @Override
    public void addAll(Collection<? extends GroupUser> newItems) {
        // The count is taken before adding so the inserted range starts after the existing rows:
        // with 5 members and 3 new ones, rows 6 through 8 are reported as inserted.
        int itemCount = items.size();

        for (GroupUser item : newItems) {
            // Each candidate is checked against the list as it grows, so duplicates inside
            // newItems are dropped too; if all are duplicates the reported count is 0.
            if (!items.contains(item)) {
                items.add(item);
            }
        }

        notifyItemRangeInserted(itemCount + 1, items.size() - itemCount);

        if (!items.isEmpty()) {
            // getItemCount() - 1 is the last adapter position, which getItem maps to the last list
            // element; the isEmpty guard keeps it off the header's null.
            setMaxId(getItem(getItemCount() - 1).id);
        }
    }

    @Override
    public void clear() {
        int count = items.size();
        items.clear();
        // The range start skips the header; the rows are removed, so a shorter result can follow.
        notifyItemRangeRemoved(1, count);
    }

    public boolean update(User user) {
        // Starts at 1 because adapter positions are offset by the header row.
        int index = 1;
        boolean success = false;

        for (GroupUser model : items) {
            // Only the first matching member is replaced and refreshed; the method returns false
            // when none matches.
            if (model.getUser().equals(user)) {
                model.setUser(user);
                notifyItemChanged(index);
                success = true;
                break;
            }

            index++;
        }

        return success;
    }

    public String getMaxId() {
        return maxId;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public Observable<CharSequence> getTextObservable() {
        // Returns null when no search delegate is set, so callers must check before subscribing.
        return searchDelegate != null ? searchDelegate.getTextObservable() : null;
    }

    public void toggleVerifiedFilter(boolean verified, String groupId) {
        if (searchDelegate != null) {
            searchDelegate.toggleVerifiedFilter(verified, groupId);
        }
    }

    public void drawKeyboard() {
        if (searchDelegate != null) {
            searchDelegate.drawKeyboard();
        }
    }

    public void drawEmptyState(boolean success, String identifier) {
        if (searchDelegate != null) {
            searchDelegate.drawEmptyState(success, identifier);
        }
    }

    public void setVerifiedVisibility(int visibility) {
        if (searchDelegate != null) {
            searchDelegate.setVerifiedVisibility(visibility);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the search header; every other position is a member row.
        if (position == 0) {
            return TYPE_SEARCH;
        } else {
            return TYPE_RESULT;
        }
    }

    public interface OnSearchInteraction {
        void onTouchVerifiedFilter();
    }

    public interface OnRowClickListener {
        void onTouchUser(User user);
        void onTouchFollow(User model);
    }

}
