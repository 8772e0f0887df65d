/*
 * Renders a root post of type text as a list's header card, and lets callers refresh it, show an
 * empty state or round its corners afterwards. Binding keeps the holder in textViewHolder, and
 * each later call acts on that holder. Until a bind has happened, these calls return quietly or
 * return false. The header has no video, so getVideoHeader gives null.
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
import com.pelbetra.base.views.TextPostCardView;

import java.util.List;

public class PostHeaderTextDelegate extends AbstractPostHeaderDelegate<Post> {

    /**
     * Set on each bind and not cleared in this class, so it refers to the most recently bound
     * header holder.
     */
    protected PostHeaderTextViewHolder textViewHolder;
    private Community community;
    private boolean showFollow;
    private PostCardView.OnInteractionListener listener;

    public PostHeaderTextDelegate(Context context, Community community, boolean showFollow, PostCardView.OnInteractionListener listener) {
        super(context);
        this.community = community;
        this.showFollow = showFollow;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        // Matches only root posts whose type is exactly "text"; replies and other types are
        // rejected.
        return item.isRoot() && item.postType.equals("text");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.delegate_post_header_text, parent, false);
        return new PostHeaderTextViewHolder(root);
    }

    @Override
    public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder holder) {
        textViewHolder = (PostHeaderTextViewHolder)holder;
        // The follow flag is set after setup, so it is the last value this bind writes to the user
        // view. An impression is logged on every bind call, including rebinds of the same item.
        textViewHolder.getPostCardView().setup(item, community, listener);
        textViewHolder.getPostCardView().getUserView().setShowFollow(showFollow);
        listener.logImpression(textViewHolder.getPostCardView(), item);
    }

    @Override
    public boolean updateHeaderView(Post post) {
        // Returns false when no header has been bound, telling the caller nothing was updated.
        // Otherwise it pushes the new post's actions and user into the existing card without a
        // full setup.
        if (textViewHolder == null || textViewHolder.getPostCardView() == null) {
            return false;
        }
        textViewHolder.getPostCardView().getActionView().setPost(post);
        textViewHolder.getPostCardView().getUserView().setUser(post.user);
        return true;
    }

    @Override
    public void drawEmptyState(boolean show) {
        if (textViewHolder == null || textViewHolder.getEmptyState() == null) {
            return;
        }

        textViewHolder.getEmptyState().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public MediaControllable getVideoHeader() {
        return null;
    }

    @Override
    public void drawRadiusAnimation(int radius) {
        // The radius goes straight to the card container; for example, 0 gives square corners.
        // With no bound holder, the call has no effect.
        if (textViewHolder == null || textViewHolder.getCardContainer() == null) {
            return;
        }
        textViewHolder.getCardContainer().setRadius(radius);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Holds the card and empty-state views that ButterKnife fills in the constructor.
     */
    protected class PostHeaderTextViewHolder extends AbstractPostViewHolder<TextPostCardView> {

        @BindView(R.id.delegate_post_header_text_card)
        TextPostCardView cardView;
        @BindView(R.id.delegate_post_header_text_empty_state)
        TextView emptyState;

        PostHeaderTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public TextPostCardView getPostCardView() {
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
