/*
 * Renders each User in a RecyclerView list of mixed Model items as a card showing name, username,
 * biography, icon, cover image and follow button. The community's accent color tints the card.
 * Holders are reused across users, so each setup helper writes both branches of every visual
 * choice (text size, slant visibility, margin, cover drawable, stroke color) and nothing from the
 * previous user remains. Follow taps go to the FollowListener. Card taps go to the interaction
 * listener, which also receives an analytics event.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverCardAdapter;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HalfUserDelegate extends AdapterDelegate<Model> {

    /**
     * Used for layout inflation and Glide requests, and also handed to the base class.
     */
    private final Context context;
    /**
     * Supplies the accent color used for the fallback cover and for the followed-state stroke and
     * tint.
     */
    private Community community;
    /**
     * Compared with each bound user through equals, so a user's own card shows no follow button.
     */
    private User currentUser;
    private PostCardView.OnInteractionListener interactionListener;
    private DiscoverCardAdapter.FollowListener followListener;

    public HalfUserDelegate(Context context, Community community, User currentUser, PostCardView.OnInteractionListener interactionListener, DiscoverCardAdapter.FollowListener followListener) {
        super(context);
        this.context = context;
        this.community = community;
        this.currentUser = currentUser;
        this.interactionListener = interactionListener;
        this.followListener = followListener;
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Selects purely by type, so every User item gets this layout whatever its position.
        return item instanceof User;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.delegate_half_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder holder) {
        // These casts rely on isDelegateForItem accepting only User items and on this delegate's
        // onCreateViewHolder having built the holder.
        final User user = (User) item;
        final ViewHolder userHolder = (ViewHolder) holder;

        setupVerified(userHolder, user);
        setupUserInfo(userHolder, user);
        setupCoverImage(userHolder, user);
        setFollowBackground(userHolder.followButton, user);

        Glide.with(context)
                .load(user.getSquareIcon())
                .into(userHolder.userIcon);

        // Visibility is set in both directions on every bind, because a recycled holder may come
        // from the current user's card, where the button was hidden.
        userHolder.followButton.setVisibility(user.equals(currentUser) ? View.GONE : View.VISIBLE);
        // The lambdas capture this bind's user and holder, and the next bind replaces them, so a
        // recycled card never reports the previous user.
        userHolder.followButton.setOnClickListener(view -> followListener.onFollowClicked(userHolder.followButton, user));
        userHolder.itemView.setOnClickListener(view -> {
            interactionListener.onUserClicked(user);
            // After the click is reported, each card tap logs "discover_card_viewed" with type
            // "user".
            Map<String, Object> params = new HashMap<>();
            params.put("type", "user");
            interactionListener.logEvent("discover_card_viewed", params);
        });
    }

    private void setupUserInfo(ViewHolder userHolder, User user) {
        userHolder.name.setText(user.getNamedDisplay());
        userHolder.username.setText(user.getUsernameDisplay());
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder string.
        if (TextUtils.isEmpty(user.getBiography())) {
            userHolder.biography.setText(R.string.view_discover_user_bio_no_biography);
        } else {
            userHolder.biography.setText(user.getBiography());
        }
    }

    private void setupVerified(ViewHolder viewHolder, User user) {
        if (user.isVerified()) {
            // setTextSize with a bare number is in scaled pixels, so verified names show at 25sp
            // and others at 20sp.
            viewHolder.name.setTextSize(25);
            viewHolder.verifiedSlant.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams paramsUserLayout = (RelativeLayout.LayoutParams) viewHolder.userLayout.getLayoutParams();
            // Verified cards get an 8dp bottom margin and unverified ones −14dp. Both branches set
            // it, so a recycled holder's old margin is always replaced.
            paramsUserLayout.setMargins(0, 0, 0, AndroidUtils.dpToPx(8));
            viewHolder.userLayout.setLayoutParams(paramsUserLayout);
        } else {
            viewHolder.name.setTextSize(20);
            viewHolder.verifiedSlant.setVisibility(View.GONE);

            viewHolder.userIcon.setPadding(0,0,0,0);
            RelativeLayout.LayoutParams paramsUserLayout = (RelativeLayout.LayoutParams) viewHolder.userLayout.getLayoutParams();
            paramsUserLayout.setMargins(0, 0, 0, AndroidUtils.dpToPx(-14));
            viewHolder.userLayout.setLayoutParams(paramsUserLayout);
        }
    }

    private void setupCoverImage(ViewHolder userHolder, User user) {
        // A null or empty cover URL falls back to a flat accent-colored drawable.
        if (TextUtils.isEmpty(user.coverImage())) {
            // Clearing first cancels any Glide load still pending on this recycled view, so an
            // earlier user's cover cannot arrive later and replace the color.
            Glide.with(context).clear(userHolder.coverImage);
            Drawable colorDrawable = new ColorDrawable(community.getAccentColor());
            userHolder.coverImage.setImageDrawable(colorDrawable);
            // The ARGB filter puts translucent black over the flat color. A loaded cover gets the
            // more opaque 0x99000000 instead of 0x55000000.
            userHolder.coverImage.setColorFilter(0x55000000);
        } else {
            Glide.with(context)
                    .load(user.coverImage())
                    .into(userHolder.coverImage);
            userHolder.coverImage.setColorFilter(0x99000000);
        }
    }

    private void setFollowBackground(AppCompatRoundedImageView followButton, User user) {
        // mutate gives this button its own drawable state, so the stroke change does not spread to
        // other views sharing the same background resource. The cast requires that background to
        // be a GradientDrawable.
        GradientDrawable followBackground = (GradientDrawable) followButton.getBackground().mutate();
        // Followed users get the accent color and others light gray. The same color is used for
        // the 3px outline and for the icon tint.
        int accentColor = (user.isFollowing()) ? community.getAccentColor() : Color.LTGRAY;
        followBackground.setStroke(3, accentColor);
        followButton.setBackground(followBackground);
        followButton.setColorFilter(accentColor);

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The card's subviews are non-private because the binder class assigns them directly, and
     * ButterKnife.bind fills them all in the constructor before the first bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_half_user_layout)
        protected RelativeLayout userLayout;
        @BindView(R.id.delegate_half_user_cover_image)
        protected AppCompatRoundedImageView coverImage;
        @BindView(R.id.delegate_half_user_icon)
        protected AppCompatRoundedImageView userIcon;
        @BindView(R.id.delegate_half_user_follow_button)
        protected AppCompatRoundedImageView followButton;
        @BindView(R.id.delegate_half_user_name)
        protected TextView name;
        @BindView(R.id.delegate_half_user_username)
        protected TextView username;
        @BindView(R.id.delegate_half_user_verified_view)
        protected View verifiedSlant;
        @BindView(R.id.delegate_half_user_biography)
        protected TextView biography;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
