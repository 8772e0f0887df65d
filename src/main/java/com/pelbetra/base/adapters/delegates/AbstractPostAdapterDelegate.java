/*
 * Base delegate that binds Post items into the PostCardView held by each view holder. The
 * adapter-level bind casts the holder and its card to the subclass types and forwards them to the
 * final bind. That bind runs the card's common setup, then the subclass's setupContentView, then
 * reports an impression through the listener, always in that order. Recycling resets the card to
 * full width and wrap-content height.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.AbstractPostViewHolder;
import com.pelbetra.base.views.PostCardView;

public abstract class AbstractPostAdapterDelegate<VH extends AbstractPostViewHolder, C extends PostCardView> extends AdapterDelegate<Model> {

    protected Community community;
    protected PostCardView.OnInteractionListener listener;

    AbstractPostAdapterDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.community = community;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder holder) {
        // These casts are unchecked; the holder must at least be an AbstractPostViewHolder or this
        // throws ClassCastException.
        C contentView = (C) ((VH) holder).getPostCardView();
        onBindViewHolder(item, contentView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((VH) holder).getPostCardView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Final so that every subclass keeps the order: common setup, then its own setup, then the
     * impression log.
     */
    public final void onBindViewHolder(Model post, C contentView) {
        // The item must be a Post, or this cast throws.
        Post postModel = (Post) post;
        contentView.setup(postModel, community, listener);
        setupContentView(postModel, contentView);
        listener.logImpression(contentView, postModel);
    }

    /**
     * Hook for subclass-specific setup; it runs after the card's common setup, so it can override
     * anything that setup set.
     */
    abstract void setupContentView(Post postModel, C contentView);

    @Override
    public void onDestroy() {

    }
}
