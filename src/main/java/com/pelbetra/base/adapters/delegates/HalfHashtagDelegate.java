/*
 * Binds a Hashtag into the half-width hashtag layout for the discover list. A tap calls the
 * listener's hashtag method with the tag text and then logs a fixed discover_card_viewed event
 * with type hashtag. The recycle and destroy hooks hold nothing to release, so they are empty.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.views.HashtagView;
import com.pelbetra.base.views.PostCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Half-width card of a hashtag in the discover list; a tap opens the hashtag's posts.
 */
public class HalfHashtagDelegate extends AdapterDelegate<Model> {

    private Community community;
    private PostCardView.OnInteractionListener listener;

    public HalfHashtagDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Claims every Hashtag at any position and never looks at the position or the neighbouring
        // items.
        return item instanceof Hashtag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.delegate_half_hashtag, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder holder) {
        final Hashtag hashtag = (Hashtag) item;
        HashtagView hashtagView = holder.itemView.findViewById(R.id.delegate_half_hashtag_view);
        hashtagView.setHashtag(hashtag);

        holder.itemView.setOnClickListener(view -> {
            // The listener is called without a null check, so the constructor must be given one.
            // The event is logged only after the hashtag is opened.
            listener.hashtag(hashtag.tag);
            Map<String, Object> params = new HashMap<>();
            params.put("type", "hashtag");
            listener.logEvent("discover_card_viewed", params);
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDestroy() {
    }
}
