/*
 * Renders activity groups keyed "follow.create". The first User owner gets the large avatar and is
 * named in the description, together with how many others followed. When more than one User owner
 * is present, every one is also shown as a small avatar in the container. The bind step only
 * appends those avatars, so recycling removes them before the holder is reused. Taps open the
 * profile, trigger a follow action or show a one-item menu.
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
import com.pelbetra.base.models.Follow;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.UserViewRounded;

import java.util.ArrayList;
import java.util.List;

public class ActivityFollowDelegate extends AbstractActivityDelegate<List<User>, Follow, User> {

    private Context context;
    private Community community;
    private OnActivityInteractionListener listener;

    public ActivityFollowDelegate(Context context, Community community, OnActivityInteractionListener listener) {

        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ActivityGroup item, int position, List<ActivityGroup> items) {

        // Claims only groups with this exact key; a null key is not claimed.
        return "follow.create".equals(item.key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        return new ActivityFollowViewHolder(inflater.inflate(R.layout.delegate_activity_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityGroup activityGroup, int position, RecyclerView.ViewHolder holder) {

        // Only User owners count; if there are none, users.get(0) throws
        // IndexOutOfBoundsException.
        List<User> users = parseUsers(activityGroup);

        User user = users.get(0);
        // The recipient is cast directly, so a non-User recipient throws ClassCastException while
        // null passes through.
        User trackableRecipient = (User) activityGroup.latestActivities.get(0).recipient;

        ActivityFollowViewHolder followViewHolder = (ActivityFollowViewHolder) holder;

        followViewHolder.viewGroup.setAlpha(activityGroup.read? 0.25f: 1.0f);
        followViewHolder.userView.setUp(user, community.getAccentColor(), false);
        // parseUsers is called again here and yields a new list with the same users as the users
        // list above.
        followViewHolder.description.setText(buildDescription(parseUsers(activityGroup), null, trackableRecipient, activityGroup));

        // The count of User owners decides this, not activityGroup.count; for example, two
        // followers show the row and one hides it.
        boolean multiple = users.size() > 1;
        followViewHolder.container.setVisibility(multiple? View.VISIBLE: View.GONE);

        if (multiple) {
            // The loop includes the first user, who is also shown in the large avatar.
            for (int i = 0; i < users.size(); i++) {
                UserViewRounded userView = new UserViewRounded(context);
                userView.setUp(users.get(i), community.getAccentColor(), true);
                // getDimension returns pixels as a float, truncated here to an int right padding
                // that spaces the avatars apart.
                userView.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.space_quarter), 0);
                followViewHolder.container.addView(userView);
            }
        }

        // A tap on the row opens the profile for the whole group, while the action view's follow
        // control acts on the first user.
        followViewHolder.viewGroup.setOnClickListener(view -> listener.actionActivityProfile(activityGroup));
        followViewHolder.actionView.setUpFollow(user, view -> listener.actionActivityFollow(activityGroup));
        followViewHolder.actionView.setUpMenu(view -> ActivityMenuExtension.showActivityMenu(context, activityGroup, buildMenu(trackableRecipient), listener).show());
    }

    /**
     * Removes the avatars added in bind so a reused holder does not pile up avatars from earlier
     * rows; it does not call the base version, so menuItems is not cleared here.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        ((ActivityFollowViewHolder) holder).container.removeAllViews();
    }

    @Override
    public Spanned buildDescription(List<User> owner, Follow trackable, User recipient, ActivityGroup activityGroup) {

        SpannableStringBuilder description = new SpannableStringBuilder();
        // A single latest activity uses the plain string with only the first name. Otherwise the
        // plural form is chosen by latestActivities.size() - 1 and filled with the first name and
        // activityGroup.count - 1. For example, 3 activities with count 10 choose the quantity for
        // 2 and show 9.
        if (activityGroup.latestActivities.size() == 1) {
            // owner.get(0) throws if the list holds no Users.
            description.append(Html.fromHtml(context.getResources().getString(R.string.delegate_activity_follow_zero, owner.get(0).getName())));
        } else {
            description.append(Html.fromHtml(context.getResources().getQuantityString(R.plurals.delegate_activity_follow, activityGroup.latestActivities.size() - 1, owner.get(0).getName(), activityGroup.count - 1)));
        }
        description.append(" ");
        description.append(generateDate(activityGroup.createdAt));
        return description;
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(User recipient) {
        // A fresh list, so earlier items are not carried over; the menu offers only the profile
        // entry, with id 4.
        menuItems = new ArrayList<>();
        generateMenuItem(4, R.string.menu_extension_profile);
        return menuItems;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, using the matching binding class.
     */
    protected class ActivityFollowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_activity_follow_view_group)
        protected RelativeLayout viewGroup;
        @BindView(R.id.delegate_activity_follow_user_view)
        protected UserViewRounded userView;
        @BindView(R.id.delegate_activity_follow_description)
        protected TextView description;
        @BindView(R.id.delegate_activity_follow_content_container)
        protected LinearLayout container;
        @BindView(R.id.delegate_activity_follow_action_view)
        protected ActivityActionView actionView;

        ActivityFollowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
