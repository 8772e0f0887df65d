/*
 * Shows video and live posts as a half-width card on the text card's binding, with its own layout.
 * setupMedia loads the post's thumbnail into the media view rather than any playable video.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

/**
 * Half-width card of a video or live post: the text card with the video's thumbnail and a play
 * mark above the text.
 */
public class HalfPostVideoDelegate extends HalfPostTextDelegate {

    public HalfPostVideoDelegate(Context context, Community community, PostCardView.OnInteractionListener listener, String viewedEvent) {
        super(context, community, listener, viewedEvent);
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Both video and live posts share this card. A null postType matches neither, since the
        // literals are compared first.
        return item instanceof Post
                && ("video".equals(((Post) item).postType) || "live".equals(((Post) item).postType));
    }

    @Override
    int getLayoutResource() {
        return R.layout.delegate_half_post_video;
    }

    @Override
    void setupMedia(Post post, ViewHolder holder, View.OnClickListener open) {
        // mediaView is present because the video layout holds it.
        Glide.with(holder.mediaView.getContext())
                .load(post.getMedia().getThumbnail())
                .into(holder.mediaView);
        // Tapping the thumbnail runs the same open action as the rest of the card.
        holder.mediaView.setOnClickListener(open);
    }
}
