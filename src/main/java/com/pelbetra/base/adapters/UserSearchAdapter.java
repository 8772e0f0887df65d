/*
 * Shows user search results, each row with an icon, a coloured name, a username and a follow
 * toggle. Taps go to an optional Listener: the row reports onTouchUser and the follow button
 * reports onTouchFollow, and the adapter itself changes no state. The colour set through
 * setAccentColor tints both the name and the icon of a followed user. The current user's own row
 * hides the follow button.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserSearchAdapter extends BaseRecyclerAdapter<User> {

    /**
     * One layout serves every view type.
     */
    @LayoutRes private static final int LAYOUT_VIEW = R.layout.adapter_search_user_view;

    // Variables

    private Context context;
    /**
     * Built once from context and reused for every inflate.
     */
    private LayoutInflater inflater;

    /**
     * Stays 0 until setAccentColor is called; rows already bound keep the old colour until they
     * are bound again.
     */
    private int accentColor;
    private User currentUser;
    private Listener listener;

    /**                                         **/
    /**               Inheritance               **/
    /**                                         **/

    public UserSearchAdapter(@NonNull Context context, @NonNull User currentUser, Listener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currentUser = currentUser;
        this.listener = listener;
    }

    /**                                         **/
    /**                Color Methods            **/
    /**                                         **/

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    /**                                         **/
    /**             Override Methods            **/
    /**                                         **/

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LAYOUT_VIEW, parent, false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads items directly by position, so position must be within the bounds of items.
        User user = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // View Data

        Glide.with(context).load(user.getSquareIcon()).into(viewHolder.icon);
        viewHolder.name.setText(user.getNamedColorDisplay(getAccentColor()));
        viewHolder.username.setText(user.getUsernameDisplay());
        // Compares with User.equals, hiding the follow button on the current user's own row.
        viewHolder.followButton.setVisibility(user.equals(currentUser) ? View.GONE : View.VISIBLE);

        // Touch Listeners

        viewHolder.itemView.setOnClickListener(v -> {
            // listener may be null, in which case taps do nothing; both lambdas capture the user
            // bound at this position.
            if (listener != null) listener.onTouchUser(user);
        });

        viewHolder.followButton.setOnClickListener(v -> {
            if (listener != null) listener.onTouchFollow(user);
        });

        // Colors

        viewHolder.followButton.setImageResource(user.isFollowing() ? R.drawable.ic_checkmark_circle : R.drawable.ic_checkmark_circle_outline);
        // The tint follows the same follow state as the icon above: the accent colour when
        // following, and the image_no_color resource otherwise. Both are set on every bind, so a
        // recycled row never keeps another user's look.
        viewHolder.followButton.setColorFilter(user.isFollowing() ? getAccentColor() : ContextCompat.getColor(context, R.color.image_no_color));
    }

    /**                                         **/
    /**                View Holder              **/
    /**                                         **/

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_search_user_view_icon) AppCompatRoundedImageView icon;
        @BindView(R.id.adapter_search_user_view_name) TextView name;
        @BindView(R.id.adapter_search_user_view_username) TextView username;
        @BindView(R.id.adapter_search_user_view_follow_button) ImageButton followButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**                                         **/
    /**              Listener Protocol          **/
    /**                                         **/

    public interface Listener {
        void onTouchUser(User user);
        void onTouchFollow(User user);
    }
}
