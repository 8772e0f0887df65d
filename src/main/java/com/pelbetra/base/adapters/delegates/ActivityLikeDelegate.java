/*
 * Renders a grouped "like.create" activity as a RecyclerView row. The row has a large avatar for
 * the first user, an HTML description followed by a relative date, a strip of small avatars when
 * several users liked, and a like button and menu. The manager picks this delegate through
 * isDelegateForItem, creates the holder from the delegate_activity_like layout, and binds each
 * ActivityGroup in onBindViewHolder. Binding reads the users and the liked Post through the base
 * class parse helpers. Taps go to the shared listener. onViewRecycled empties the avatar strip
 * that binding fills, so the two must stay paired.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.UserViewRounded;

import java.util.ArrayList;
import java.util.List;

public class ActivityLikeDelegate extends AbstractActivityDelegate<List<User>, Like, Post> {

    private Context context;
    private Community community;
    private AbstractActivityDelegate.OnActivityInteractionListener listener;

    public ActivityLikeDelegate(Context context, Community community, AbstractActivityDelegate.OnActivityInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ActivityGroup item, int position, List<ActivityGroup> items) {
        // Calling equals on the constant returns false, instead of throwing, when item.key is
        // null.
        return "like.create".equals(item.key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ActivityLikeViewHolder(inflater.inflate(R.layout.delegate_activity_like, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivityGroup item, int position, RecyclerView.ViewHolder holder) {
        // Both index 0 reads need the group to hold at least one user and one latest activity; an
        // empty list throws IndexOutOfBoundsException. The liked post is taken from the first
        // latest activity only.
        List<User> users = parseUsers(item);
        User firstUser = users.get(0);
        Post recipient = parsePost(item.latestActivities.get(0).recipient);

        ActivityLikeViewHolder viewHolder = (ActivityLikeViewHolder) holder;
        // Read groups are dimmed to quarter opacity and unread ones are fully opaque. Both
        // branches set alpha because a reused holder keeps its previous value.
        viewHolder.viewGroup.setAlpha(item.read ? 0.25f : 1f);
        viewHolder.userView.setUp(firstUser, community.getAccentColor(), false);
        viewHolder.description.setText(buildDescription(users, null, recipient, item));

        // The strip shows only when more than one user liked. With three users it holds three
        // small avatars, the first user included, beside the large one.
        boolean showExtraAvatars = users.size() > 1;
        viewHolder.container.setVisibility(showExtraAvatars ? View.VISIBLE : View.GONE);
        if (showExtraAvatars) {
            // Avatars are appended, not replaced. This relies on onViewRecycled emptying the
            // container before the holder is bound to another item.
            for (int i=0; i<users.size(); i++) {
                UserViewRounded userView = new UserViewRounded(context);
                userView.setUp(users.get(i), community.getAccentColor(), true);
                // Right padding of R.dimen.space_quarter, truncated to whole pixels, spaces the
                // small avatars apart.
                userView.setPadding(0, 0, (int)context.getResources().getDimension(R.dimen.space_quarter), 0);
                viewHolder.container.addView(userView);
            }
        }

        // The flag given to actionActivityPost tells the listener which control was tapped: false
        // for a tap on the row, true for the like button.
        viewHolder.viewGroup.setOnClickListener((view) -> listener.actionActivityPost(item, false));
        viewHolder.actionView.setUpLike(recipient, (view) -> listener.actionActivityPost(item, true));
        // The menu list is rebuilt on each tap, because buildMenu resets the shared menuItems
        // field.
        viewHolder.actionView.setUpMenu((view) -> ActivityMenuExtension.showActivityMenu(context, item, buildMenu(recipient), listener).show());
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ActivityLikeViewHolder viewHolder = (ActivityLikeViewHolder) holder;
        viewHolder.container.removeAllViews();
    }

    @Override
    public Spanned buildDescription(List<User> users, Like recipientObj, Post recipient, ActivityGroup item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A single latest activity uses the plain string, filled with the first user's name and
        // the recipient. Otherwise a plural string is chosen by the number of other latest
        // activities and filled with the name, the recipient and item.count - 1. For example, 3
        // latest activities and a count of 5 select the quantity-2 form, which shows 4.
        if (item.latestActivities.size() == 1) {
            ssb.append(Html.fromHtml(context.getString(R.string.delegate_activity_like_zero,
                    users.get(0).getName(),
                    generateRecipient(recipient))));
        } else {
            ssb.append(Html.fromHtml(context.getResources().getQuantityString(R.plurals.delegate_activity_like,
                    item.latestActivities.size() - 1,
                    users.get(0).getName(),
                    generateRecipient(recipient),
                    item.count - 1)));
        }
        // A space separates the description from the date text returned by generateDate.
        ssb.append(" ");
        ssb.append(generateDate(item.createdAt));
        return ssb;
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Post recipient) {
        // menuItems is a base-class field that generateMenuItem appends to. It is reset here
        // before each build and returned as it is.
        menuItems = new ArrayList<>();
        // The root entry is always offered. A comment adds a comment entry, a reply adds a reply
        // entry, and a root post adds nothing more.
        generateMenuItem(6, R.string.menu_extension_root);
        if (recipient.isComment()) {
            generateMenuItem(7, R.string.menu_extension_comment);
        } else if (recipient.isReply()) {
            generateMenuItem(9, R.string.menu_extension_reply);
        }
        return menuItems;
    }

    /**
     * Holds the five views from the delegate_activity_like layout; ButterKnife.bind fills them by
     * id when the holder is built.
     */
    protected class ActivityLikeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_activity_like_view_group) protected RelativeLayout viewGroup;

        @BindView(R.id.delegate_activity_like_user_view) protected UserViewRounded userView;
        @BindView(R.id.delegate_activity_like_description) protected TextView description;
        @BindView(R.id.delegate_activity_like_content_container) protected LinearLayout container;
        @BindView(R.id.delegate_activity_like_action_view) protected ActivityActionView actionView;

        ActivityLikeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
