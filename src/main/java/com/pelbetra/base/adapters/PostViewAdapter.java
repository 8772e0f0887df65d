/*
 * Backs a list that shows one post followed by its comments and replies. The first post passed to
 * updateHeader decides, once, which header delegate (text, image or video) is created, and that
 * delegate is registered under the matching post view type. Comment rows use the comment delegate
 * fixed at construction, and anything unrecognised goes to an empty delegate. clear keeps the
 * current header as the only entry. drawEmptyState, drawRadiusAnimation and getVideoHeader all
 * forward to the header delegate, so they have no effect until updateHeader has created it.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.adapters.delegates.AbstractPostHeaderDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostCommentDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderImageDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderTextDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderVideoDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostVideoView;

import java.util.ArrayList;
import java.util.Collection;

public class PostViewAdapter extends BaseDelegateAdapter<Post> {

    // Delegates

    protected static final int TYPE_POST_TEXT = 0;
    /**
     * The three post view types get a delegate only in initializeDelegateForPost, chosen from the
     * header post's type.
     */
    protected static final int TYPE_POST_IMAGE = 1;
    protected static final int TYPE_POST_VIDEO = 2;
    protected static final int TYPE_COMMENT = 3;
    protected static final int TYPE_UNKNOWN = 4;

    // Variables

    private Context context;
    private Community community;
    private boolean showFollow;
    private PostCardView.OnInteractionListener cardListener;
    private PostVideoView.OnInteractionListener videoListener;

    /**                                         **/
    /**               Inheritance               **/
    /**                                         **/

    public PostViewAdapter(Context context, Community community, boolean showFollow,
                           PostCardView.OnInteractionListener cardListener,
                           PostVideoView.OnInteractionListener videoListener) {
        this.context = context;
        this.community = community;
        this.showFollow = showFollow;
        this.cardListener = cardListener;
        this.videoListener = videoListener;

        // Starts without a header, so the first updateHeader call builds the header delegate.
        headerPost = null;
        // Comments and replies render through this delegate whatever their postType is.
        addDelegate(new PostCommentDelegate(context, community, cardListener), TYPE_COMMENT);
        addDelegate(AdapterDelegate.emptyDelegate(context), TYPE_UNKNOWN);
    }

    /**                                         **/
    /**             Override Methods            **/
    /**                                         **/

    @Override public int getItemViewType(int position) {
        // A null item, such as the header slot that clear fills while no header is set, maps to
        // the empty delegate.
        Post post = getItem(position);
        if (post == null) return TYPE_UNKNOWN;
        // This check runs before the postType switch, so a comment or reply never gets a post
        // type; for example, a reply whose postType is "text" still gets TYPE_COMMENT.
        if (post.isComment() || post.isReply()) return TYPE_COMMENT;
        switch (post.postType) {
            case "text": return TYPE_POST_TEXT;
            case "image": return TYPE_POST_IMAGE;
            // Live posts share the video view type and therefore the video header delegate.
            case "live":
            case "video": return TYPE_POST_VIDEO;
            default: return TYPE_UNKNOWN;
        }
    }

    @Override public void addAll(Collection<? extends Post> collection) {
        // Returns early for an empty collection, so no zero-length insert notification is sent.
        if (collection.isEmpty()) return;
        // Offset is the list size before appending, and so the position of the first new row,
        // e.g. 3 existing items insert from 3.
        int offset = items.size();
        items.addAll(collection);
        notifyItemRangeInserted(offset, collection.size());
    }

    @Override public void clear() {
        // Everything but index 0 is dropped and the header is put back there, so the removal is
        // reported from position 1; with 5 rows, 4 rows starting at 1 are removed.
        int count = items.size();
        items = new ArrayList<>();
        items.add(headerPost);
        notifyItemRangeRemoved(1, count - 1);
    }

    /**
     * Returns true when the post matched the header or an existing row, and false when no row
     * equals it.
     */
    @Override public boolean update(@NonNull Post post) {
        // The header check comes first, so a post equal to the header goes through updateHeader
        // even if an equal post also sits in items.
        if (headerPost.equals(post)) updateHeader(post);
        else {
            // indexOf uses Post.equals, so the incoming copy finds the row holding the same post
            // even though it is a different instance.
            int currentIndex = items.indexOf(post);
            if (currentIndex >= 0) {
                // Keeps the comments already loaded on the old row; without this, the incoming
                // post's own latestComments would replace them.
                post.latestComments = items.get(currentIndex).latestComments;
                set(currentIndex, post);
                return true;
            } else return false;
        }
        return true;
    }

    /**                                         **/
    /**                Post Header              **/
    /**                                         **/

    private Post headerPost;
    /**
     * Created by the first updateHeader call and kept for the adapter's life; it is null until
     * then.
     */
    @Nullable protected AbstractPostHeaderDelegate delegate;

    public void updateHeader(Post post) {
        // This runs before headerPost is assigned, because it relies on headerPost still being
        // null; later calls reuse the existing delegate even if the post type changed.
        if (headerPost == null) initializeDelegateForPost(post);
        headerPost = post;
        if (delegate != null) {
            if (!delegate.updateHeaderView(post)) super.add(post); // Add as an item when the delegate did not update the header view
        }
    }

    /**
     * This method and the two after it forward to the header delegate, doing nothing or returning
     * null before a header exists.
     */
    public void drawEmptyState(boolean isEmpty) {
        if (delegate != null) delegate.drawEmptyState(isEmpty);
    }

    public void drawRadiusAnimation(int depth) {
        if (delegate != null) delegate.drawRadiusAnimation(depth);
    }

    public MediaControllable getVideoHeader() {
        return delegate != null ? delegate.getVideoHeader() : null;
    }

    /**            Header Initialization        **/

    private void initializeDelegateForPost(Post post) {
        String postType = post.postType;
        // The header's type picks both the delegate and the view type it is registered under; any
        // other type throws, and because this happens before headerPost is assigned, the header
        // stays unset.
        switch (postType) {
            case "text":
                delegate = new PostHeaderTextDelegate(context, community, showFollow, cardListener);
                addDelegate(delegate, TYPE_POST_TEXT);
                break;
            case "image":
                delegate = new PostHeaderImageDelegate(context, community, showFollow, cardListener);
                addDelegate(delegate, TYPE_POST_IMAGE);
                break;
            case "live":
            case "video":
                delegate = new PostHeaderVideoDelegate(context, community, showFollow, cardListener, videoListener);
                addDelegate(delegate, TYPE_POST_VIDEO);
                break;
            default: throw new IllegalArgumentException("View type know known");
        }
    }
}
