/*
 * Lists users in a follow sheet, each row showing an avatar, a name, a username and a follow icon.
 * onBindViewHolder colors the name and avatar with the community accent and shows a filled or
 * outlined checkmark by follow state. Taps on the avatar, name or username go to onUserSelected,
 * and taps on the icon go to onFollowChange. The listener is read at tap time, so one set with
 * setListener after binding still gets taps, and taps made before one is set are ignored.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.UserViewRounded;

public class FollowSheetAdapter extends BaseRecyclerAdapter<User> {

    private Context context;
    private Community community;
    private Listener listener;
    private String type;

    public FollowSheetAdapter(Context context, Community community) {
        this.context = context;
        this.community = community;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent but passes false for attach, because the RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_follow_sheet_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;

        User user = getItem(i);

        boolean isFollowing = user.isFollowing();
        // Followed users get a filled checkmark in the accent color; others get a black outline.
        int color = isFollowing ? community.getAccentColor() : Color.BLACK;
        int icon = isFollowing ? R.drawable.ic_checkmark_circle : R.drawable.ic_checkmark_circle_outline;

        holder.icon.setUp(user, community.getAccentColor(), false);
        holder.name.setText(user.getNamedColorDisplay(community.getAccentColor()));
        holder.username.setText(user.getUsernameDisplay());
        holder.followIcon.setImageDrawable(ContextCompat.getDrawable(context, icon));
        holder.followIcon.setColorFilter(color);
        // Listeners are set on every bind and replace those left by the user this recycled holder
        // showed before.
        holder.setUserClickListener(view -> {
            if (listener != null) {
                listener.onUserSelected(user);
            }
        });
        holder.setFollowClickListener(view -> {
            if (listener != null) {
                listener.onFollowChange(user);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The fields are filled by ButterKnife.bind from the ids in the annotations, so they can be
     * used only once the constructor has run.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_follow_sheet_view_user_icon)
        protected UserViewRounded icon;
        @BindView(R.id.adapter_follow_sheet_view_user_name)
        protected TextView name;
        @BindView(R.id.adapter_follow_sheet_view_user_username)
        protected TextView username;
        @BindView(R.id.adapter_follow_sheet_view_button)
        protected ImageView followIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The avatar, name and username share one listener, so a tap on any of them selects the
         * user.
         */
        void setUserClickListener(View.OnClickListener listener) {
            icon.setOnClickListener(listener);
            name.setOnClickListener(listener);
            username.setOnClickListener(listener);
        }

        void setFollowClickListener(View.OnClickListener listener) {
            followIcon.setOnClickListener(listener);
        }

    }

    public interface Listener {

        void onUserSelected(User user);

        void onFollowChange(User user);

    }

}
