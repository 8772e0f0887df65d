/*
 * Draws a root image post as a header card and keeps the last bound holder so callers can change
 * it later. After a bind, updateHeaderView refreshes the card's action and user views from a newer
 * post. drawEmptyState toggles the empty-state text, and drawRadiusAnimation sets the card's
 * corner radius. Before the first bind these methods do nothing and updateHeaderView returns
 * false.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.AbstractPostViewHolder;
import com.pelbetra.base.views.ImagePostCardView;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

public class PostHeaderImageDelegate extends AbstractPostHeaderDelegate<Post> {

    private Community community;
    private PostCardView.OnInteractionListener listener;

    /**
     * The last holder passed to onBindViewHolder, shared by the update and draw methods and null
     * until the first bind.
     */
    protected PostHeaderImageViewHolder imageViewHolder;

    /**
     * Passed to the card's user view on every bind to show or hide its follow control.
     */
    private boolean showFollow = false;

    public PostHeaderImageDelegate(Context context, Community community, boolean showFollow, PostCardView.OnInteractionListener listener) {
        super(context);
        this.community = community;
        this.showFollow = showFollow;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        // Matches only root posts whose postType equals "image".
        return (item.isRoot() && item.postType.equals("image"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_post_header_image, parent, false);
        return new PostHeaderImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder holder) {
        imageViewHolder = (PostHeaderImageViewHolder) holder;
        imageViewHolder.getPostCardView().setup(item, community, listener);
        imageViewHolder.getPostCardView().getUserView().setShowFollow(showFollow);

        listener.logImpression(imageViewHolder.getPostCardView(), item);
    }

    @Override
    public boolean updateHeaderView(Post post) {
        // Returns false when no header has been bound yet, so the caller can tell the update
        // reached no view.
        if (imageViewHolder != null && imageViewHolder.getPostCardView() != null) {
            imageViewHolder.getPostCardView().getActionView().setPost(post);
            imageViewHolder.getPostCardView().getUserView().setUser(post.user);
            return true;
        }
        return false;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void drawEmptyState(boolean show) {
        if (imageViewHolder != null && imageViewHolder.getEmptyState() != null) {
            imageViewHolder.getEmptyState().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void drawRadiusAnimation(int radius) {
        if (imageViewHolder != null && imageViewHolder.getCardContainer() != null) {
            // Applies the radius directly to the card container, which is found through the bound
            // card.
            imageViewHolder.getCardContainer().setRadius(radius);
        }
    }

    @Override
    public MediaControllable getVideoHeader() {
        // An image header has no playable media, so callers get null here and must handle it.
        return null;
    }

    /**
     * A non-static inner holder that exposes the card, its container and the empty-state view
     * through getters used by the methods above.
     */
    protected class PostHeaderImageViewHolder extends AbstractPostViewHolder<ImagePostCardView> {
        @BindView(R.id.delegate_post_header_image_card)
        ImagePostCardView cardView;
        @BindView(R.id.delegate_post_header_image_empty_state)
        TextView emptyState;

        PostHeaderImageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public ImagePostCardView getPostCardView() {
            // Returns the field ButterKnife filled in the constructor, which is never null while
            // bound.
            return cardView;
        }

        public CardView getCardContainer() {
            return cardView.getCardContainer();
        }

        public TextView getEmptyState() {
            return emptyState;
        }
    }
}
