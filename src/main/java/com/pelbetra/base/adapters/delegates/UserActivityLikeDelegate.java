/*
 * Shows a user-activity row for groups whose child activity key is "like.create". The row has a
 * line naming who liked it and the liked post as a full card. The child activity supplies only the
 * liker, its owner. The parent activity supplies the liked post, its recipient, and that post's
 * author, its owner. One impression is logged per bind, for the card alone.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public class UserActivityLikeDelegate extends AdapterDelegate<UserActivityGroup> {
    private Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    public UserActivityLikeDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int position, List<UserActivityGroup> items) {
        // The literal comes first, so a null key gives false instead of throwing.
        return "like.create".equals(item.getChildActivity().key);
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_user_activity_like, parent, false);
        return new ActivityLikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int index, RecyclerView.ViewHolder holder) {
        final ActivityLikeViewHolder likeHolder = (ActivityLikeViewHolder) holder;

        final Activity childActivity = item.getChildActivity();
        final Activity parentActivity = item.getParentActivity();

        // The liked post comes from the parent's recipient, not from anything on the child
        // activity.
        final Post parentPost = (Post) parentActivity.recipient;
        final User parentOwner = (User) parentActivity.owner;
        final User childOwner = (User) childActivity.owner;
        // The author is written onto the shared post model before the card is built from it.
        parentPost.user = parentOwner;

        PostCardView cardView = PostCardViewUtils.getCardViewForPost(this.context, parentPost, this.community, false,
                this.listener);

        String likedString = this.context.getString(R.string.delegate_user_activity_like_liked_this);
        // The liker's name is joined with the localized "liked this" text, using the community
        // accent colour.
        likeHolder.likeText.setText(childOwner.getNameWithAppendedString(
                likedString, this.community.getAccentColor(), true));

        // Without clearing, a recycled holder would gain a second card on each rebind.
        likeHolder.postFrame.removeAllViews();
        likeHolder.postFrame.addView(cardView);

        // Runs on every bind, so re-showing a row logs the post again. The listener must be
        // non-null.
        this.listener.logImpression(likeHolder.postFrame, parentPost);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Do nothing.
    }

    /**
     * The binding class assigns these fields by name, so renaming one breaks that assignment.
     */
    static class ActivityLikeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_user_activity_like_text) TextView likeText;
        @BindView(R.id.delegate_user_activity_like_post_frame) FrameLayout postFrame;

        public ActivityLikeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
