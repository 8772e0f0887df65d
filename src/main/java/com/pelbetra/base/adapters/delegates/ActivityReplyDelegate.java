/*
 * Renders a "reply.create" activity as a RecyclerView row. The row has the actor's avatar, a
 * description naming the actor and the recipient post, a bubble showing the trackable post, and a
 * post action and menu. The manager selects this delegate by key, inflates
 * delegate_activity_reply, and binds each group through onBindViewHolder. Both posts are parsed
 * from the first latest activity by the base class helpers. Taps go to the listener's
 * actionActivityReply.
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

public class ActivityReplyDelegate extends AbstractActivityDelegate<User, Post, Post> {

    private Context context;
    private Community community;
    private AbstractActivityDelegate.OnActivityInteractionListener listener;

    public ActivityReplyDelegate(Context context, Community community, AbstractActivityDelegate.OnActivityInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ActivityGroup item, int position, List<ActivityGroup> items) {
        return "reply.create".equals(item.key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ActivityReplyViewHolder(inflater.inflate(R.layout.delegate_activity_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivityGroup item, int position, RecyclerView.ViewHolder holder) {
        User actor = parseUsers(item).get(0);
        // Trackable and recipient both come from the first latest activity. The trackable feeds
        // the bubble and the post action, while the recipient feeds the description and the menu.
        Post trackable = parsePost(item.latestActivities.get(0).trackable);
        Post recipient = parsePost(item.latestActivities.get(0).recipient);

        ActivityReplyViewHolder viewHolder = (ActivityReplyViewHolder) holder;
        viewHolder.viewGroup.setAlpha(item.read ? 0.25f : 1f);
        viewHolder.userView.setUp(actor, community.getAccentColor(), false);
        // buildDescription reads only the actor, the recipient and the item, so its second
        // argument is passed as null.
        viewHolder.description.setText(buildDescription(actor, null, recipient, item));
        viewHolder.container.setUpReply(community, trackable);

        // Taps here go to actionActivityReply rather than actionActivityPost, with false for the
        // row and true for the action button.
        viewHolder.viewGroup.setOnClickListener((view) -> listener.actionActivityReply(item, false));
        viewHolder.actionView.setUpPost(trackable, (view) -> listener.actionActivityReply(item, true));
        viewHolder.actionView.setUpMenu((view) -> ActivityMenuExtension.showActivityMenu(context, item, buildMenu(recipient), listener).show());
    }

    @Override
    public Spanned buildDescription(User actor, Post trackable, Post recipient, ActivityGroup item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // There is no plural form here: the string always takes the actor's name and the
        // recipient, whatever item.count is.
        ssb.append(Html.fromHtml(context.getString(R.string.delegate_activity_reply,
                actor.getName(),
                generateRecipient(recipient))));
        ssb.append(" ");
        ssb.append(generateDate(item.createdAt));
        return ssb;
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Post recipient) {
        // The menu always holds the same three entries, 5, 6 and 7, whatever recipient is passed
        // in. It is rebuilt into a fresh list on each call.
        menuItems = new ArrayList<>();
        generateMenuItem(5, R.string.menu_extension_like);
        generateMenuItem(6, R.string.menu_extension_root);
        generateMenuItem(7, R.string.menu_extension_reply);
        return menuItems;
    }

    /**
     * Holds the five views from the delegate_activity_reply layout; ButterKnife.bind fills them by
     * id in the constructor.
     */
    protected class ActivityReplyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_activity_reply_view_group) protected RelativeLayout viewGroup;

        @BindView(R.id.delegate_activity_reply_user_view) protected UserViewRounded userView;
        @BindView(R.id.delegate_activity_reply_description) protected TextView description;
        @BindView(R.id.delegate_activity_reply_content_container) protected ActivityBubbleView container;
        @BindView(R.id.delegate_activity_reply_action_view) protected ActivityActionView actionView;

        ActivityReplyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
