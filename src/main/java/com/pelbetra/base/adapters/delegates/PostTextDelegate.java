/*
 * Renders any post typed "text" as a list card through the shared AbstractPostAdapterDelegate
 * flow. It supplies only the text content wiring, in setupContentView.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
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
import com.pelbetra.base.views.TextPostCardView;

import java.util.List;

public class PostTextDelegate extends AbstractPostAdapterDelegate<PostTextDelegate.PostTextViewHolder, TextPostCardView> {

    public PostTextDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Unlike the text header delegate, this does not check isRoot, so root text posts also
        // match here.
        return item instanceof Post && ((Post)item).postType.equals("text");
    }

    @Override
    public PostTextViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.delegate_post_text, parent, false);
        return new PostTextViewHolder(root);
    }

    @Override
    void setupContentView(Post post, TextPostCardView postCardView) {
        postCardView.getPostTextView().setup(community, post, true);
        // The click lambda captures this post, so tapping the text reports the post from the
        // latest setup. Text interactions go to the same shared listener.
        postCardView.getPostTextView().setContentClickListener(view -> listener.onContentClicked(post, view));
        postCardView.getPostTextView().setTextInteractionListener(listener);
    }

    /**
     * Exposes the ButterKnife-bound text card through getPostCardView.
     */
    protected class PostTextViewHolder extends AbstractPostViewHolder<TextPostCardView> {

        @BindView(R.id.delegate_post_text_card)
        TextPostCardView textPostCardView;

        PostTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public TextPostCardView getPostCardView() {
            return textPostCardView;
        }
    }
}
