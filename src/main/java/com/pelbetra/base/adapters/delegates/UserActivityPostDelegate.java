/*
 * Shows a user-activity row for groups whose child activity key is "post.create", as a single full
 * post card. Only the child activity is read: its recipient is the post and its owner becomes that
 * post's author. The context, community and listener from construction are reused for every card
 * built.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.utils.PostCardViewUtils;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

public class UserActivityPostDelegate extends AdapterDelegate<UserActivityGroup> {
    private Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    public UserActivityPostDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int position, List<UserActivityGroup> items) {
        // The literal comes first, so a null key yields false.
        return "post.create".equals(item.getChildActivity().key);
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_user_activity_post, parent, false);
        return new ActivityPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int index, RecyclerView.ViewHolder holder) {
        final ActivityPostViewHolder postHolder = (ActivityPostViewHolder) holder;

        final Activity activity = item.getChildActivity();
        // The post comes from the child activity's recipient; the comment and reply delegates take
        // theirs from the trackable.
        final Post post = (Post) activity.recipient;
        post.user = (User) activity.owner;

        // A new card is built on every bind, after the author has been set on the post.
        PostCardView cardView = PostCardViewUtils.getCardViewForPost(this.context, post, this.community, false,
                this.listener);

        // Clearing first stops recycled holders from accumulating cards across rebinds.
        postHolder.postLayout.removeAllViews();
        postHolder.postLayout.addView(cardView);

        // Runs on each bind, so a row scrolled back into view is logged again. The listener must
        // be non-null.
        this.listener.logImpression(postHolder.postLayout, post);
    }

    /**
     * Nothing is freed here, because the next bind empties the frame before adding its card.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Do nothing.
    }

    static class ActivityPostViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_user_activity_post_frame) FrameLayout postLayout;

        public ActivityPostViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
