/*
 * Maps each item of a mixed Model list to one of three post delegates by postType, with an empty
 * delegate for everything else, all registered once in the constructor. getItemViewType is the
 * only dispatch point. "live" and "video" share one delegate, and items that are not Post
 * instances or carry an unknown postType render through the empty delegate.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostImageDelegate;
import com.pelbetra.base.adapters.delegates.PostTextDelegate;
import com.pelbetra.base.adapters.delegates.PostVideoDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

public class PostsAdapter extends BaseDelegateAdapter<Model> {

    // View Types

    private static final int VIEW_TYPE_POST_TEXT = 1;
    private static final int VIEW_TYPE_POST_IMAGE = 2;
    private static final int VIEW_TYPE_POST_VIDEO = 3;
    private static final int VIEW_TYPE_UNKNOWN = 4;

    /**                                         **/
    /**               Inheritance               **/
    /**                                         **/

    public PostsAdapter(Context context, Community community,
                        PostCardView.OnInteractionListener listener) {
        // Set Delegates
        addDelegate(new PostTextDelegate(context, community, listener), VIEW_TYPE_POST_TEXT);
        addDelegate(new PostImageDelegate(context, community, listener), VIEW_TYPE_POST_IMAGE);
        addDelegate(new PostVideoDelegate(context, community, listener), VIEW_TYPE_POST_VIDEO);
        // Catch-all for non-Post models and unrecognised post types, so every value
        // getItemViewType returns has a registered delegate.
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
    }

    /**                                         **/
    /**             Override Methods            **/
    /**                                         **/

    @Override public int getItemViewType(int position) {
        Model item = getItem(position);
        // instanceof is also false for a null item, so null takes the unknown type.
        if (item instanceof Post) {
            Post post = (Post) item;
            switch (post.postType) {
                case "text":
                    return VIEW_TYPE_POST_TEXT;
                case "image":
                    return VIEW_TYPE_POST_IMAGE;
                // Live posts use the same delegate as videos.
                case "live":
                case "video":
                    return VIEW_TYPE_POST_VIDEO;
                default: return VIEW_TYPE_UNKNOWN;
            }
        }
        else return VIEW_TYPE_UNKNOWN;
    }

}
