/*
 * Shows a user-activity row for groups whose child activity key is "reply.create", as a
 * three-level thread. The top is the original post as a full card, then the comment that was
 * replied to, then the reply itself. A line names the replier above it all. Each level comes from
 * a separate activity in the group, and each activity's owner is written onto its post as the
 * author before any view reads it. All views get the community and listener from construction, and
 * one impression is logged per level.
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
import com.pelbetra.base.views.PostCommentView;
import com.pelbetra.base.views.PostReplyView;

import java.util.List;

public class UserActivityReplyDelegate extends AdapterDelegate<UserActivityGroup> {
    private Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    public UserActivityReplyDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int position, List<UserActivityGroup> items) {
        // The literal comes first, so a null key gives false instead of throwing.
        return "reply.create".equals(item.getChildActivity().key);
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_user_activity_reply, parent, false);
        return new ActivityReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int index, RecyclerView.ViewHolder holder) {
        final ActivityReplyViewHolder replyHolder = (ActivityReplyViewHolder) holder;

        final Activity childActivity = item.getChildActivity();
        final User childActivityUser = (User) childActivity.owner;
        // The reply post is the child activity's trackable, and the replier is its owner.
        final Post childPost = (Post) childActivity.trackable;
        childPost.user = childActivityUser;

        final Activity childParentActivity = item.getChildParentActivity();
        final User childParentUser = (User) childParentActivity.owner;
        // The comment being replied to comes from the child-parent activity's trackable, with that
        // activity's owner as its author.
        final Post childParentPost = (Post) childParentActivity.trackable;
        childParentPost.user = childParentUser;

        final Activity parentActivity = item.getParentActivity();
        // The original post is the parent activity's recipient, as in the comment delegate.
        final Post parentPost = (Post) parentActivity.recipient;
        parentPost.user = (User) parentActivity.owner;

        // The card is built only after every level's author has been set.
        PostCardView cardView = PostCardViewUtils.getCardViewForPost(this.context, parentPost, this.community, false,
                this.listener);

        String repliedString = this.context.getString(R.string.delegate_user_activity_reply_replied);
        replyHolder.repliedText.setText(childActivityUser.getNameWithAppendedString(
                repliedString, this.community.getAccentColor(), true));

        // Without this clear, a recycled holder would stack another card on each rebind.
        replyHolder.postFrame.removeAllViews();
        replyHolder.postFrame.addView(cardView);

        // Both embedded views have interaction turned off before their setup call.
        replyHolder.commentView.setInteractionEnabled(false);
        replyHolder.commentView.setup(childParentPost, this.community, this.listener);

        replyHolder.replyView.setInteractionEnabled(false);
        replyHolder.replyView.setup(childPost, this.community, this.listener);

        // Three impressions are logged on every bind, one per level, so re-showing the row logs
        // all three again. The listener must be non-null.
        this.listener.logImpression(replyHolder.postFrame, parentPost);
        this.listener.logImpression(replyHolder.commentView, childParentPost);
        this.listener.logImpression(replyHolder.replyView, childPost);
    }

    /**
     * Nothing is released, since each bind clears the frame and re-runs setup on both embedded
     * views.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Do nothing.
    }

    /**
     * These field names must match what the binding class assigns for each id.
     */
    static class ActivityReplyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_user_activity_reply_text) TextView repliedText;
        @BindView(R.id.delegate_user_activity_reply_post_frame) FrameLayout postFrame;
        @BindView(R.id.delegate_user_activity_reply_comment) PostCommentView commentView;
        @BindView(R.id.delegate_user_activity_reply_reply) PostReplyView replyView;

        public ActivityReplyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
