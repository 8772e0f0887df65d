/*
 * Shows a user-activity row for groups whose child activity key is "follow.create". The row has a
 * sentence naming the follower and the followed user, plus a header view for the followed user.
 * Only the child activity is read: its owner is the follower and its recipient the followed user.
 * The context, community and listener from construction are shared across all rows. Every bind
 * reconfigures the header completely, so recycled holders carry nothing over.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.UserActivityFollowView;

import java.util.List;

public class UserActivityFollowDelegate extends AdapterDelegate<UserActivityGroup> {
    private Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    public UserActivityFollowDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int position, List<UserActivityGroup> items) {
        // The literal comes first, so a null key yields false rather than an exception.
        return "follow.create".equals(item.getChildActivity().key);
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_user_activity_follow, parent, false);
        return new ActivityFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int index, RecyclerView.ViewHolder holder) {
        final ActivityFollowViewHolder followHolder = (ActivityFollowViewHolder) holder;
        // This value is read once for the header, while the text call below fetches it from the
        // community again.
        final int accentColor = this.community.getAccentColor();

        final Activity activity = item.getChildActivity();
        final User user = (User) activity.owner;
        // Both casts throw ClassCastException if the activity's owner or recipient is not a User.
        final User followedUser = (User) activity.recipient;

        // The followed user's name is passed as a format argument to the localized string. The
        // result is then appended after the follower's name.
        String followString = this.context.getString(R.string.delegate_user_activity_follow_started_following,
                followedUser.getName());
        followHolder.followText.setText(user.getNameWithAppendedString(followString, this.community.getAccentColor(), true));
        followHolder.headerView.setAccentColor(accentColor);
        followHolder.headerView.setUser(followedUser);
        followHolder.headerView.setListener(this.listener);
        // Each bind replaces the previous click listener, so a recycled header always opens the
        // user it currently shows. With no listener, a tap does nothing.
        followHolder.headerView.setOnClickListener(view -> {
            if (this.listener != null) this.listener.onUserClicked(followedUser);
        });
    }

    /**
     * There is nothing to release, since each bind resets every header property it uses.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Do nothing.
    }

    /**
     * The field order differs from the binding class, which assigns by name, so order does not
     * matter.
     */
    static class ActivityFollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_user_activity_follow_view) UserActivityFollowView headerView;
        @BindView(R.id.delegate_user_activity_follow_text) TextView followText;

        public ActivityFollowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
