/*
 * Renders activity groups keyed "comment.create". It reads the first latest activity: its owners
 * supply the user, its trackable is the comment, and its recipient is the post that was commented
 * on. Binding fades groups already read, then fills in the avatar, description and comment bubble.
 * It also wires three taps to the listener: the row, the post action, and a menu built fresh from
 * buildMenu on each tap.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.ActivityBubbleView;
import com.pelbetra.base.views.UserViewRounded;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommentDelegate extends AbstractActivityDelegate<User, Post, Post> {

    /**
     * Shadows the base class's context field; the constructor sets both to the same Context.
     */
    private Context context;
    private Community community;
    private OnActivityInteractionListener listener;

    public ActivityCommentDelegate(Context context, Community community, OnActivityInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ActivityGroup item, int position, List<ActivityGroup> items) {
        // Claims only groups with this exact key; a null key is not claimed.
        return "comment.create".equals(item.key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ActivityCommentViewHolder(inflater.inflate(R.layout.delegate_activity_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityGroup activityGroup, int position, RecyclerView.ViewHolder holder) {
        // Only User owners count here; if there are none, users.get(0) throws
        // IndexOutOfBoundsException.
        List<User> users = parseUsers(activityGroup);

        User user = users.get(0);
        // Both the comment and its parent post come from the first latest activity, and each must
        // be a Post or parsePost throws.
        Post post = parsePost(activityGroup.latestActivities.get(0).trackable);
        final Post postRecipient = parsePost(activityGroup.latestActivities.get(0).recipient);

        ActivityCommentViewHolder commentViewHolder = (ActivityCommentViewHolder) holder;

        // A read group is drawn at 25% opacity, an unread one fully opaque.
        commentViewHolder.viewGroup.setAlpha(activityGroup.read ? 0.25f : 1.0f);
        commentViewHolder.userView.setUp(user, community.getAccentColor(), false);
        // The trackable is passed as null because this description uses only the user, the
        // recipient post and the group date.
        commentViewHolder.description.setText(buildDescription(user, null, postRecipient, activityGroup));
        commentViewHolder.container.setUpComment(community, post);
        // The second argument is false for a tap on the row and true for a tap on the action
        // view's post control.
        commentViewHolder.viewGroup.setOnClickListener(view -> listener.actionActivityComment(activityGroup, false));
        commentViewHolder.actionView.setUpPost(post, view -> listener.actionActivityComment(activityGroup, true));
        // The menu is rebuilt on every tap, so it always reflects the recipient captured at bind
        // time.
        commentViewHolder.actionView.setUpMenu(view -> ActivityMenuExtension.showActivityMenu(context, activityGroup, buildMenu(postRecipient), listener).show());
    }

    @Override
    public Spanned buildDescription(User user, Post trackable, Post recipient, ActivityGroup activityGroup) {
        SpannableStringBuilder description = new SpannableStringBuilder();
        // The resource receives the user's name and the recipient snippet, and the result is
        // parsed as HTML.
        description.append(Html.fromHtml(context.getString(R.string.delegate_activity_comment, user.getName(), generateRecipient(recipient))));
        description.append(" ");
        // The relative date follows the sentence after a single space.
        description.append(generateDate(activityGroup.createdAt));
        return description;
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Post recipient) {
        // A fresh list, so items from an earlier menu are not carried over; the ids 5, 6 and 7 are
        // the values passed back with each item.
        menuItems = new ArrayList<>();
        generateMenuItem(5, R.string.menu_extension_like);
        generateMenuItem(6, R.string.menu_extension_root);
        generateMenuItem(7, R.string.menu_extension_comment);
        return menuItems;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, using the matching binding class.
     */
    protected class ActivityCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_activity_comment_view_group)
        protected RelativeLayout viewGroup;
        @BindView(R.id.delegate_activity_comment_user_view)
        protected UserViewRounded userView;
        @BindView(R.id.delegate_activity_comment_description)
        protected TextView description;
        @BindView(R.id.delegate_activity_comment_content_container)
        protected ActivityBubbleView container;
        @BindView(R.id.delegate_activity_comment_action_view)
        protected ActivityActionView actionView;

        ActivityCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
