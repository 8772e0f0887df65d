/*
 * Shows a user-activity row for groups whose child activity key is "comment.create". The row has a
 * line naming the commenter, the commented-on post as a full card, and the comment itself as a
 * non-interactive comment view. isDelegateForItem selects the rows, onCreateViewHolder inflates
 * them, and onBindViewHolder fills them. The context, community and listener given at construction
 * are shared by every row bound. Binding writes owners onto the post models before any view reads
 * them, and logs one impression per shown post.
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

import java.util.List;

public class UserActivityCommentDelegate extends AdapterDelegate<UserActivityGroup> {
    private Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    public UserActivityCommentDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int position, List<UserActivityGroup> items) {
        // The literal comes first, so a null key gives false instead of throwing. Only the child
        // activity is checked, yet binding also casts fields of the parent activity.
        return "comment.create".equals(item.getChildActivity().key);
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies layout params for the XML root.
        View view = inflater.inflate(R.layout.delegate_user_activity_comment, parent, false);
        return new ActivityCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int index, RecyclerView.ViewHolder holder) {
        // This cast holds only for holders made by this delegate's onCreateViewHolder; any other
        // holder throws ClassCastException.
        final ActivityCommentViewHolder commentHolder = (ActivityCommentViewHolder) holder;

        final Activity childActivity = item.getChildActivity();
        // The child activity's owner is the commenter, and its trackable is the comment post. Both
        // casts throw if the models carry other types.
        final User childActivityUser = (User) childActivity.owner;
        final Post childPost = (Post) childActivity.trackable;
        // Setting the author on the shared post model lets the comment view set up below read it
        // from the post.
        childPost.user = childActivityUser;

        final Activity parentActivity = item.getParentActivity();
        // For the parent, the commented-on post is the recipient, not the trackable, and the
        // parent owner becomes its author.
        final Post parentPost = (Post) parentActivity.recipient;
        parentPost.user = (User) parentActivity.owner;

        // A fresh card is built on every bind, including rebinds of a recycled holder.
        PostCardView cardView = PostCardViewUtils.getCardViewForPost(this.context, parentPost, this.community, false,
                this.listener);

        String commentedString = this.context.getString(R.string.delegate_user_activity_comment_commented);
        commentHolder.repliedText.setText(childActivityUser.getNameWithAppendedString(
                commentedString, this.community.getAccentColor(), true));

        // Holders are recycled, so without this clear each rebind would stack another card into
        // the same frame.
        commentHolder.postFrame.removeAllViews();
        commentHolder.postFrame.addView(cardView);

        // Interaction is switched off before setup, which receives the same community and listener
        // as the card.
        commentHolder.commentView.setInteractionEnabled(false);
        commentHolder.commentView.setup(childPost, this.community, this.listener);

        // Runs on every bind, so a post scrolled back into view is logged again. The listener must
        // be non-null here.
        this.listener.logImpression(commentHolder.postFrame, parentPost);
        this.listener.logImpression(commentHolder.commentView, childPost);
    }

    /**
     * Nothing is released on recycle, because the next bind clears the frame before adding its
     * card.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Do nothing.
    }

    static class ActivityCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_user_activity_comment_text) TextView repliedText;
        @BindView(R.id.delegate_user_activity_comment_post_frame) FrameLayout postFrame;
        @BindView(R.id.delegate_user_activity_comment_comment) PostCommentView commentView;

        public ActivityCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
