/*
 * Feed adapter that can show a FeedBanner at position 0 ahead of the posts, choosing a full post
 * delegate for each post by its type. setBanner inserts, replaces or removes the banner row and
 * remembers the banner, so clear can put it back at the head of the list. Any item that is not a
 * FeedBanner is treated as a Post. getMinId gives the id of the last post, or null when the list
 * has no posts.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.FeedBannerDelegate;
import com.pelbetra.base.adapters.delegates.PostImageDelegate;
import com.pelbetra.base.adapters.delegates.PostTextDelegate;
import com.pelbetra.base.adapters.delegates.PostVideoDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

public class PostBannerAdapter extends BaseDelegateAdapter<Model> {

    private static final int VIEW_TYPE_BANNER = 0;
    private static final int VIEW_TYPE_POST_TEXT = 1;
    private static final int VIEW_TYPE_POST_IMAGE = 2;
    private static final int VIEW_TYPE_POST_VIDEO = 3;
    private static final int VIEW_TYPE_UNKNOWN = 4;

    /**
     * The last value passed to setBanner, which may be null; it survives clear.
     */
    private FeedBanner feedBanner;

    public PostBannerAdapter(Context context, Community community, PostCardView.OnInteractionListener callbacks, FeedBannerDelegate.BannerInteractionsListener bannerListener) {
        addDelegate(new FeedBannerDelegate(context, bannerListener), VIEW_TYPE_BANNER);
        addDelegate(new PostTextDelegate(context, community, callbacks), VIEW_TYPE_POST_TEXT);
        addDelegate(new PostImageDelegate(context, community, callbacks), VIEW_TYPE_POST_IMAGE);
        addDelegate(new PostVideoDelegate(context, community, callbacks), VIEW_TYPE_POST_VIDEO);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
    }

    @Override
    public void clear() {
        // The base clear empties the list first; the remembered banner is then put back as its
        // only item.
        super.clear();

        if (feedBanner != null) {
            items.add(feedBanner);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Model item = getItem(position);

        if (item instanceof FeedBanner) {
            return VIEW_TYPE_BANNER;
        }

        // Every non-banner item is cast to Post, so any other Model type here throws
        // ClassCastException.
        String type = ((Post) item).postType;

        switch (type) {
            case "text":
                return VIEW_TYPE_POST_TEXT;
            case "image":
                return VIEW_TYPE_POST_IMAGE;
            case "live":
            case "video":
                return VIEW_TYPE_POST_VIDEO;
            default:
                return VIEW_TYPE_UNKNOWN;
        }
    }

    public void setBanner(FeedBanner feedBanner) {
        if (feedBanner == null) {
            // A null banner removes the row only when index 0 actually holds a banner.
            if (shouldRemoveFeedBanner()) {
                removeFeedBanner();
            }
        } else {
            // A banner with the same id as the stored one is not added again; a different id
            // replaces the current row in place or inserts a new one.
            if (shouldAddFeedBanner(feedBanner)) {
                addBanner(feedBanner);
            }
        }

        // Stored even when null, so a later clear no longer restores a banner.
        this.feedBanner = feedBanner;
    }

    private boolean shouldAddFeedBanner(FeedBanner model) {
        // For example, with no stored banner or a stored id of "a", a new banner with id "b" is
        // added; a second banner with id "b" is not.
        return this.feedBanner == null || !this.feedBanner.id.equals(model.id);
    }

    private boolean shouldRemoveFeedBanner() {
        return !items.isEmpty() && items.get(0) instanceof FeedBanner;
    }

    private void addBanner(FeedBanner model) {
        if (shouldRemoveFeedBanner()) {
            // An existing banner row is overwritten and reported as changed rather than removed
            // and inserted again.
            items.set(0, model);
            notifyItemChanged(0);
        } else {
            items.add(0, model);
            notifyItemInserted(0);
        }
    }

    private void removeFeedBanner() {
        items.remove(0);
        notifyItemRemoved(0);
    }

    public int findFirstUnsponsoredIndex() {
        // Finds the first Post that is neither a comment nor featured; the banner and any non-Post
        // models never match.
        return findFirst(model -> {
            if (model instanceof Post) {
                Post post = (Post) model;
                return !post.isComment() && !post.featured;
            }

            return false;
        });
    }

    public String getMinId() {
        // Returns null when no posts are loaded; the banner is never used as the cursor.
        if (items.isEmpty() || items.get(items.size() - 1) instanceof FeedBanner) {
            return null;
        }
        return items.get(items.size() - 1).id;
    }
}
