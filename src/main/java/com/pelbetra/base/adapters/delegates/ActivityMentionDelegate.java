/*
 * Renders a "mention.create" activity as a RecyclerView row. The row has the mentioning user's
 * avatar, a description chosen by how deep the mentioning post sits, a bubble showing that post,
 * and a post action and menu. The manager picks this delegate by key, inflates
 * delegate_activity_mention, and binds through onBindViewHolder. Binding pulls the first user and
 * the first latest activity's recipient from the base class parse helpers. Taps on the row, the
 * action and the menu go to the shared listener.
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

public class ActivityMentionDelegate extends AbstractActivityDelegate<User, Void, Post> {

    /**
     * Three description strings, indexed by the recipient's ancestryDepth. A depth outside 0 to 2
     * makes buildDescription throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] resArray = {R.string.delegate_activity_mention_post, R.string.delegate_activity_mention_comment, R.string.delegate_activity_mention_reply};

    private Context context;
    private Community community;
    private AbstractActivityDelegate.OnActivityInteractionListener listener;

    public ActivityMentionDelegate(Context context, Community community, AbstractActivityDelegate.OnActivityInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ActivityGroup item, int position, List<ActivityGroup> items) {
        return "mention.create".equals(item.key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ActivityMentionViewHolder(inflater.inflate(R.layout.delegate_activity_mention, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivityGroup item, int position, RecyclerView.ViewHolder holder) {
        // Only the first parsed user and the first latest activity's recipient are shown, even if
        // the group holds more. Both lists must be non-empty.
        User actor = parseUsers(item).get(0);
        Post recipient = parsePost(item.latestActivities.get(0).recipient);

        ActivityMentionViewHolder viewHolder = (ActivityMentionViewHolder) holder;
        // Read groups are dimmed to quarter opacity. Both branches set alpha because a reused
        // holder keeps its old value.
        viewHolder.viewGroup.setAlpha(item.read ? 0.25f : 1f);
        viewHolder.userView.setUp(actor, community.getAccentColor(), false);
        viewHolder.description.setText(buildDescription(actor, null, recipient, item));
        // The bubble is filled with the recipient post and the community.
        viewHolder.container.setUpMention(community, recipient);

        viewHolder.viewGroup.setOnClickListener((view) -> listener.actionActivityPost(item, false));
        // The action uses setUpPost here. Both its tap and a row tap reach actionActivityPost,
        // with true for the action and false for the row.
        viewHolder.actionView.setUpPost(recipient, (view) -> listener.actionActivityPost(item, true));
        viewHolder.actionView.setUpMenu((view) -> ActivityMenuExtension.showActivityMenu(context, item, buildMenu(recipient), listener).show());
    }

    @Override
    public Spanned buildDescription(User actor, Void recipientObj, Post recipient, ActivityGroup item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The chosen string takes the actor's name as its only argument. There is no recipient
        // object, which is why the type parameter is Void and binding passes null.
        ssb.append(Html.fromHtml(context.getString(resArray[recipient.ancestryDepth], actor.getName())));
        ssb.append(" ");
        ssb.append(generateDate(item.createdAt));
        return ssb;
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Post recipient) {
        menuItems = new ArrayList<>();
        // The mention entry's number depends on the post's kind: 6 for a root, 7 for a comment, 9
        // for a reply. Comments and replies also get a root entry. A post that passes none of the
        // three checks yields an empty menu.
        if (recipient.isRoot()) {
            generateMenuItem(6, R.string.menu_extension_mention);
        } else if (recipient.isComment()) {
            generateMenuItem(7, R.string.menu_extension_mention);
            generateMenuItem(6, R.string.menu_extension_root);
        } else if (recipient.isReply()) {
            generateMenuItem(9, R.string.menu_extension_mention);
            generateMenuItem(6, R.string.menu_extension_root);
        }
        return menuItems;
    }

    /**
     * Holds the five views from the delegate_activity_mention layout; ButterKnife.bind fills them
     * by id when the holder is built.
     */
    protected class ActivityMentionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_activity_mention_view_group) protected RelativeLayout viewGroup;

        @BindView(R.id.delegate_activity_mention_user_view) protected UserViewRounded userView;
        @BindView(R.id.delegate_activity_mention_description) protected TextView description;
        @BindView(R.id.delegate_activity_mention_content_container) protected ActivityBubbleView container;
        @BindView(R.id.delegate_activity_mention_action_view) protected ActivityActionView actionView;

        ActivityMentionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
