/*
 * Renders any post typed "video" or "live" as a thumbnail card in a list, through the shared
 * AbstractPostAdapterDelegate flow. Unlike the header video delegate, it calls no setupVideoView.
 * Instead, setupContentView gives the video view the community and post, and routes taps on it and
 * on the text to the shared listener.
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
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.VideoPostThumbnailCardView;

import java.util.List;

public class PostVideoDelegate extends AbstractPostAdapterDelegate<PostVideoDelegate.PostVideoViewHolder, VideoPostThumbnailCardView> {

    public PostVideoDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // There is no isRoot check, so root video and live posts also match. Non-Post models fail
        // the instanceof test before the casts.
        return item instanceof Post && (
                ((Post)item).postType.equals("video") || ((Post)item).postType.equals("live")
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.delegate_post_video, parent, false);
        return new PostVideoViewHolder(root);
    }

    @Override
    void setupContentView(Post post, VideoPostThumbnailCardView postCardView) {
        postCardView.getPostTextView().setup(community, post, true);
        postCardView.getPostVideoView().setCommunity(community);
        postCardView.getPostVideoView().setPost(post);
        // The lambdas capture this post, so a click reports the post from the latest setup.
        // Content taps go to onContentClicked, and the multimedia listener goes to onMediaClicked.
        postCardView.getPostTextView().setContentClickListener(view -> listener.onContentClicked(post, view));
        postCardView.getPostTextView().setTextInteractionListener(listener);
        postCardView.getPostVideoView().setOnClickListener(view -> listener.onContentClicked(post, view));
        postCardView.getPostVideoView().setMultiMediaListener(view -> listener.onMediaClicked(post));
    }

    /**
     * Exposes the ButterKnife-bound thumbnail card through getPostCardView.
     */
    protected class PostVideoViewHolder extends AbstractPostViewHolder<VideoPostThumbnailCardView> {

        @BindView(R.id.delegate_post_video_card)
        VideoPostThumbnailCardView cardView;

        PostVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public VideoPostThumbnailCardView getPostCardView() {
            return cardView;
        }
    }
}
