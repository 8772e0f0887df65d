/*
 * Renders a root video or live post as a playable header card, and exposes its player by
 * implementing MediaControllable itself. Binding stores the holder in videoViewHolder. Refreshes,
 * the empty state, the corner radius and every playback call then reach the player through that
 * holder and getVideoView. Each call checks both the holder and the view first, so before any bind
 * it does nothing, and queries answer false or 0.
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
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostVideoView;
import com.pelbetra.base.views.VideoPostPlayerCardView;

import java.util.List;

public class PostHeaderVideoDelegate extends AbstractPostHeaderDelegate<Post> implements MediaControllable {

    /**
     * Replaced on every bind, so playback and updates target the most recently bound header.
     */
    protected PostHeaderVideoViewHolder videoViewHolder;
    private Community community;
    private boolean showFollow;
    private PostCardView.OnInteractionListener listener;
    private PostVideoView.OnInteractionListener videoListener;

    public PostHeaderVideoDelegate(
            Context context,
            Community community,
            boolean showFollow,
            PostCardView.OnInteractionListener listener,
            PostVideoView.OnInteractionListener videoListener
    ) {
        super(context);
        this.community = community;
        this.showFollow = showFollow;
        this.listener = listener;
        this.videoListener = videoListener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        // Accepts root posts typed "video" or "live"; both share this player layout.
        return item.isRoot() && (item.postType.equals("video") || item.postType.equals("live"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.delegate_post_header_video, parent, false);
        return new PostHeaderVideoViewHolder(root);
    }

    @Override
    public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder holder) {
        videoViewHolder = (PostHeaderVideoViewHolder)holder;
        // Card setup runs before setupVideoView, and the impression is logged last, after the card
        // and its player have both been given this post.
        videoViewHolder.getPostCardView().setup(item, community, listener);
        videoViewHolder.getPostCardView().getUserView().setShowFollow(showFollow);
        videoViewHolder.getPostCardView().setupVideoView(item, community, videoListener);
        listener.logImpression(videoViewHolder.getPostCardView(), item);
    }

    @Override
    public boolean updateHeaderView(Post post) {
        // False means nothing is bound and the post was not applied. Otherwise the action bar,
        // author and live layout of the existing player card are updated in place.
        if (videoViewHolder == null || videoViewHolder.getPostCardView() == null) {
            return false;
        }
        videoViewHolder.getPostCardView().getActionView().setPost(post);
        videoViewHolder.getPostCardView().getUserView().setUser(post.user);
        videoViewHolder.getPostCardView().getPostVideoView().layoutLive(post);
        return true;
    }

    @Override
    public void drawEmptyState(boolean show) {
        if (videoViewHolder == null || videoViewHolder.getEmptyState() == null) {
            return;
        }

        // Hiding uses GONE, so the empty-state text takes no layout space.
        videoViewHolder.getEmptyState().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void drawRadiusAnimation(int radius) {
        if (videoViewHolder == null || videoViewHolder.getCardContainer() == null) {
            return;
        }
        videoViewHolder.getCardContainer().setRadius(radius);
    }

    @Override
    public MediaControllable getVideoHeader() {
        // The delegate is its own media controller, so callers drive playback through the guarded
        // methods below rather than through the view directly.
        return this;
    }

    // Video playback

    @Override
    public void prepare() {
        // Both checks are needed: getVideoView dereferences videoViewHolder without testing it,
        // and the card or its player may still be absent.
        if (videoViewHolder == null || getVideoView() == null) {
            return;
        }
        getVideoView().prepare();
    }

    @Override
    public void setPlaying(boolean play) {
        if (videoViewHolder == null || getVideoView() == null) {
            return;
        }
        getVideoView().setPlaying(play);
    }

    @Override
    public boolean isPlaying() {
        if (videoViewHolder == null || getVideoView() == null) {
            // Reports not playing when there is no bound player.
            return false;
        }
        return getVideoView().isPlaying();
    }

    @Override
    public long getPosition() {
        if (videoViewHolder == null || getVideoView() == null) {
            // With no player, the position reads as 0.
            return 0;
        }
        return getVideoView().getPosition();
    }

    @Override
    public void setPosition(long position) {
        if (videoViewHolder == null || getVideoView() == null) {
            return;
        }
        getVideoView().setPosition(position);
    }

    @Override
    public void showThumbnail() {
        if (videoViewHolder == null || getVideoView() == null) {
            return;
        }
        getVideoView().showThumbnail();
    }

    @Override
    public void release() {
        if (videoViewHolder == null || getVideoView() == null) {
            return;
        }
        getVideoView().release();
    }

    /**
     * The caller must make sure videoViewHolder is not null. Returns null when either the card or
     * its video view is missing.
     */
    private PostVideoView getVideoView() {
        if (videoViewHolder.getPostCardView() == null ||
                videoViewHolder.getPostCardView().getPostVideoView() == null) {
            return null;
        }

        return videoViewHolder.getPostCardView().getPostVideoView();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Holds the player card and empty-state views that ButterKnife fills in the constructor.
     */
    protected class PostHeaderVideoViewHolder extends AbstractPostViewHolder<VideoPostPlayerCardView> {

        @BindView(R.id.delegate_post_header_video_card)
        VideoPostPlayerCardView cardView;
        @BindView(R.id.delegate_post_header_video_empty_state)
        TextView emptyState;

        PostHeaderVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public VideoPostPlayerCardView getPostCardView() {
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
