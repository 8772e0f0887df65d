/*
 * Shows a feed of grouped user activity, choosing each row's delegate from the key of the group's
 * child activity. Five delegates are registered for the like, post, follow, reply and comment
 * create keys, each built with the same context, community and listener. VIEW_TYPE_DEFAULT maps to
 * an empty delegate that catches every other key.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.UserActivityCommentDelegate;
import com.pelbetra.base.adapters.delegates.UserActivityFollowDelegate;
import com.pelbetra.base.adapters.delegates.UserActivityLikeDelegate;
import com.pelbetra.base.adapters.delegates.UserActivityPostDelegate;
import com.pelbetra.base.adapters.delegates.UserActivityReplyDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.views.PostCardView;

public class UserActivityAdapter extends BaseDelegateAdapter<UserActivityGroup> {

    // View Types

    private static final int VIEW_TYPE_DEFAULT = 0;
    private static final int VIEW_TYPE_LIKE = 1;
    private static final int VIEW_TYPE_POST = 2;
    private static final int VIEW_TYPE_FOLLOW = 3;
    private static final int VIEW_TYPE_REPLY = 4;
    private static final int VIEW_TYPE_COMMENT = 5;

    /**                                         **/
    /**               Inheritance               **/
    /**                                         **/

    public UserActivityAdapter(Context context, Community community,
                               PostCardView.OnInteractionListener listener) {
        // Set Delegates
        this.addDelegate(new UserActivityLikeDelegate(context, community, listener), VIEW_TYPE_LIKE);
        this.addDelegate(new UserActivityPostDelegate(context, community, listener), VIEW_TYPE_POST);
        this.addDelegate(new UserActivityFollowDelegate(context, community, listener), VIEW_TYPE_FOLLOW);
        this.addDelegate(new UserActivityReplyDelegate(context, community, listener), VIEW_TYPE_REPLY);
        this.addDelegate(new UserActivityCommentDelegate(context, community, listener), VIEW_TYPE_COMMENT);
        // Registered under 0, so a key outside the five known ones still has a delegate to render
        // with.
        this.addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_DEFAULT);
    }

    /**                                         **/
    /**             Override Methods            **/
    /**                                         **/

    @Override public int getItemViewType(int position) {
        // A switch on a String needs the key to be non-null, and the match is exact and
        // case-sensitive; for example, "Like.create" falls to the default type.
        switch (this.getItem(position).getChildActivity().key) {
            case "like.create": return VIEW_TYPE_LIKE;
            case "post.create": return VIEW_TYPE_POST;
            case "follow.create": return VIEW_TYPE_FOLLOW;
            case "reply.create": return VIEW_TYPE_REPLY;
            case "comment.create": return VIEW_TYPE_COMMENT;
            default: return VIEW_TYPE_DEFAULT;
        }
    }
}
