/*
 * Group feed adapter that picks a half-size card delegate for each item by its post type. Items
 * that are not a Post, or whose type is not listed, go to the empty delegate. The three card
 * delegates are built with the same community, listener and the string "group_feed_card_viewed".
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostImageDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostTextDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostVideoDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

public class GroupFeedAdapter extends BaseDelegateAdapter<Model> {

    /**
     * Unknown is 3 here rather than 0 as in the chat adapter; the numbers only need to match the
     * keys passed to addDelegate.
     */
    private static final int VIEW_UNKNOWN = 3;
    private static final int VIEW_POST_VIDEO = 2;
    private static final int VIEW_POST_IMAGE = 1;
    private static final int VIEW_POST_TEXT = 0;

    public GroupFeedAdapter(Context context, Community community, PostCardView.OnInteractionListener callbacks) {
        addDelegate(new HalfPostTextDelegate(context, community, callbacks, "group_feed_card_viewed"), VIEW_POST_TEXT);
        addDelegate(new HalfPostImageDelegate(context, community, callbacks, "group_feed_card_viewed"), VIEW_POST_IMAGE);
        addDelegate(new HalfPostVideoDelegate(context, community, callbacks, "group_feed_card_viewed"), VIEW_POST_VIDEO);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_UNKNOWN);
    }

    @Override
    public int getItemViewType(int position) {
        Model item = getItem(position);

        // instanceof is also false for null, so a null item maps to VIEW_UNKNOWN instead of
        // throwing.
        if (!(item instanceof Post)) {
            return VIEW_UNKNOWN;
        }

        Post post = (Post) item;

        // "live" posts reuse the video card; a null postType would throw NullPointerException in
        // the String switch.
        switch (post.postType) {
            case "text":
                return VIEW_POST_TEXT;
            case "image":
                return VIEW_POST_IMAGE;
            case "video":
            case "live":
                return VIEW_POST_VIDEO;
            default:
                return VIEW_UNKNOWN;
        }
    }

}
