/*
 * Renders any post typed "image" as a list card. It reuses the shared card handling of
 * AbstractPostAdapterDelegate and adds only the image content wiring. Community and listener come
 * from the base constructor; setupContentView fills the text and image parts and routes their
 * clicks to that listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.AbstractPostViewHolder;
import com.pelbetra.base.views.ImagePostCardView;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

public class PostImageDelegate extends AbstractPostAdapterDelegate<PostImageDelegate.PostImageViewHolder, ImagePostCardView> {

    public PostImageDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Any Post qualifies, root or not; the instanceof check rejects other Model types before
        // the cast.
        return item instanceof Post && ((Post)item).postType.equals("image");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.delegate_post_image, parent, false);
        return new PostImageViewHolder(root);
    }

    @Override
    void setupContentView(Post post, ImagePostCardView postCardView) {
        postCardView.getPostTextView().setup(community, post, true);
        postCardView.getPostImageView().setCommunity(community);
        postCardView.getPostImageView().setPost(post);
        // Each lambda captures this post, so a click reports the post from the latest setup of the
        // card. Text and image taps both go to onContentClicked, and the multimedia listener goes
        // to onMediaClicked.
        postCardView.getPostTextView().setContentClickListener(view -> listener.onContentClicked(post, view));
        postCardView.getPostTextView().setTextInteractionListener(listener);
        postCardView.getPostImageView().setOnClickListener(view -> listener.onContentClicked(post, view));
        postCardView.getPostImageView().setMultiMediaListener(v-> listener.onMediaClicked(post));
    }

    /**
     * Exposes the ButterKnife-bound image card through getPostCardView.
     */
    protected class PostImageViewHolder extends AbstractPostViewHolder<ImagePostCardView> {

        @BindView(R.id.delegate_post_image_card)
        ImagePostCardView imagePostCardView;

        PostImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public ImagePostCardView getPostCardView() {
            return imagePostCardView;
        }
    }
}
