/*
 * Lists a comment thread as reply rows, comment rows, a load-more row and empty rows for anything
 * else, each drawn by the delegate registered under its view type. The tracked comment is kept at
 * the end of the item list: setComment inserts it, and addAll pulls it out before appending a page
 * and puts it back after. getItemCount adds one extra row when more can be loaded, and getItem
 * maps positions past the list onto the last item, so that extra row still resolves to an item.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.CommentReplyDelegate;
import com.pelbetra.base.adapters.delegates.CommentViewDelegate;
import com.pelbetra.base.adapters.delegates.LoadMoreDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

import java.util.Collection;

public class CommentReplyAdapter extends BaseDelegateAdapter<Post> {

    private static final int VIEW_TYPE_COMMENT = 0;
    private static final int VIEW_TYPE_REPLY = 1;
    private static final int VIEW_TYPE_UNKNOWN = 2;
    private static final int VIEW_TYPE_LOAD_MORE = 3;

    /**
     * The comment row that setComment, addAll and update keep at the end of the list.
     */
    private Post comment;
    private boolean canLoadMore;

    public CommentReplyAdapter(Context context, Community community, PostCardView.OnInteractionListener interactionListener, LoadMoreDelegate.OnLoadMoreListener loadMoreListener) {
        addDelegate(new LoadMoreDelegate(context, loadMoreListener), VIEW_TYPE_LOAD_MORE);
        addDelegate(new CommentViewDelegate(context, community, interactionListener), VIEW_TYPE_COMMENT);
        addDelegate(new CommentReplyDelegate(context, community, interactionListener), VIEW_TYPE_REPLY);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
    }

    @Override
    public int getItemViewType(int position) {
        // Load-more is tested before the item's own kind, so with canLoadMore set the row at
        // items.size() - 1 is drawn as load-more whatever it holds.
        if (isLoadMorePosition(position)) {
            return VIEW_TYPE_LOAD_MORE;
        } else if (getItem(position).isReply()) {
            return VIEW_TYPE_REPLY;
        } else if (getItem(position).isComment()) {
            return VIEW_TYPE_COMMENT;
        } else {
            return VIEW_TYPE_UNKNOWN;
        }
    }

    public void setComment(Post comment) {
        this.comment = comment;

        if (!contains(comment)) {
            // Inserts before the final row, or at 0 on an empty list; with getItemCount of 3 the
            // comment goes in at index 2.
            add(getItemCount() == 0 ? 0 : getItemCount() - 1, comment);
        }
    }

    public void addAll(Collection<? extends Post> items, boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // Taking the comment out and adding it again after the new page keeps it last; remove
        // reports whether it was present.
        boolean hasComment = remove(comment);
        // Appends straight to the backing list without per-item notifications; the full refresh
        // below covers them.
        this.items.addAll(items);

        if (hasComment) {
            add(comment);
        }

        // The load-more row may come or go with the page, so every row is drawn again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even load-more; otherwise one row is added when
        // canLoadMore is true, so 5 items give 6 rows.
        return items.isEmpty() ? 0 : super.getItemCount() + (canLoadMore ? 1 : 0);
    }

    @Override
    public boolean update(@NonNull Post post) {
        // Requires setComment to have been called first; comment is dereferenced without a null
        // check. The newer version takes the comment's place, the last row.
        if (comment.equals(post)) {
            // Replaces the old version at its current index, so contains in setComment then finds
            // it and nothing is inserted.
            items.set(items.indexOf(comment), post);
            setComment(post);
            notifyItemChanged(getItemCount() - 1);
            return true;
        }
        return super.update(post);
    }

    @Override
    public Post getItem(int position) {
        // Positions past the list, such as the extra load-more row, are clamped to the last item:
        // with 5 items, position 5 returns item 4.
        return super.getItem(getItemPosition(position));
    }

    private int getItemPosition(int position) {
        return position >= items.size() ? items.size() - 1 : position;
    }

    private boolean isLoadMorePosition(int position) {
        return canLoadMore && position == items.size() - 1;
    }

}
