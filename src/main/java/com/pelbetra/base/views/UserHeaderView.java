/*
 * Shows a profile header for one User: cover and round icon images, name and handle, follower and
 * following counts, and a row of buttons that differs between the signed-in user and anyone else.
 * The constructor inflates the layout into this view and binds the child fields before any setter
 * can touch them. setUser stores the user and redraws through a chain of helpers that each read
 * the stored user; setFollow and setNotifications can also be called alone to refresh just those
 * parts. Taps on the children go to an optional Listener, usually together with the stored user,
 * and are dropped when no listener is set.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.Map;

public class UserHeaderView extends RelativeLayout {
	@BindView(R.id.view_user_header_cover_image)
	protected AppCompatImageView coverImage;
	@BindView(R.id.view_user_header_name)
	protected TextView name;
	@BindView(R.id.view_user_header_handle)
	protected TextView username;
	@BindView(R.id.view_user_header_menu)
	protected Button menuButton;
	@BindView(R.id.view_user_header_followers)
	protected TextView userFollowers;
	@BindView(R.id.view_user_header_following)
	protected TextView userFollowing;
	@BindView(R.id.view_user_header_follow_button)
	protected UserFollowButtonView followButton;
	@BindView(R.id.view_user_header_edit_button)
	protected UserEditButtonView editButton;
	@BindView(R.id.view_user_header_notifications_button)
	protected AppCompatImageButton notificationsButton;
	@BindView(R.id.view_user_header_chat_button)
	protected AppCompatImageButton chatButton;
	@BindView(R.id.view_user_header_settings_button)
	protected AppCompatImageButton settingsButton;
	@BindView(R.id.view_user_header_verified_slant)
	protected View verifiedSlant;
	@BindView(R.id.view_user_header_member_box)
	protected View memberBox;
	@BindView(R.id.view_user_header_icon)
	protected AppCompatRoundedImageView userIcon;

	/**
	 * Last user passed to setUser or setFollow, read by every draw helper; it is null until one of
	 * them runs, and that null is what most click handlers forward.
	 */
	@Nullable
	protected User user;
	@Nullable
	protected Listener listener;

	public UserHeaderView(final Context context) {
		this(context, null);
	}

	public UserHeaderView(final Context context, @Nullable final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserHeaderView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Passing true attaches the inflated layout to this RelativeLayout, and binding has to
		// come after it because the bound fields are looked up among those new children.
		LayoutInflater.from(context)
			.inflate(R.layout.view_user_header, this, true);
		ButterKnife.bind(this, this);
	}

	public void setListener(@Nullable final Listener listener) {
		this.listener = listener;
	}

	/**
	 * A null user is stored but leaves the current contents on screen, because redraw returns
	 * early.
	 */
	public void setUser(@Nullable final User user) {
		this.user = user;

		redraw();
	}

	/**
	 * Sets the cover view's background, which shows behind whatever cover image Glide loads into
	 * it.
	 */
	public void setAccentColor(@ColorInt int color) {
		coverImage.setBackgroundColor(color);
	}

	/**
	 * Replaces the stored user and refreshes only the follow state: the follow button animates to
	 * the user's isFollowing value and both counts are redrawn. The user is dereferenced directly,
	 * so it must not be null here.
	 */
	public void setFollow(@Nullable final User user) {
		this.user = user;

		followButton.animateView(user.isFollowing());

		drawUserFollowNumbers();
	}

	/**
	 * Only swaps between the filled and outline subscribe icons; whether the button is visible at
	 * all is decided in drawUserButtons.
	 */
	public void setNotifications(final boolean subscribed) {
		final int icon = subscribed ? R.drawable.ic_subscribed_filled : R.drawable.ic_subscribed;

		notificationsButton.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
	}

	@OnClick(R.id.view_user_header_menu)
	public void menu(Button view) {
		if (listener != null) {
			listener.menu(user, view);
		}
	}

	@OnClick(R.id.view_user_header_following)
	public void following() {
		if (listener != null) {
			listener.following();
		}
	}

	@OnClick(R.id.view_user_header_followers)
	public void followers() {
		if (listener != null) {
			listener.followers();
		}
	}

	/**
	 * The button and its surrounding container both lead here, so a tap anywhere in the container
	 * counts as a follow request.
	 */
	@OnClick({R.id.view_user_header_follow_button, R.id.view_user_follow_button_container})
	public void follow() {
		if (listener != null) {
			listener.follow(user);
		}
	}

	@OnClick({R.id.view_user_header_edit_button, R.id.view_user_edit_button_container})
	public void edit() {
		if (listener != null) {
			listener.edit();
		}
	}

	@OnClick(R.id.view_user_header_notifications_button)
	public void notifications() {
		if (listener != null) {
			listener.subscribeNotification(user);
		}
	}

	@OnClick(R.id.view_user_header_chat_button)
	public void chat() {
		if (listener != null) {
			listener.chat(user);
		}
	}

	@OnClick(R.id.view_user_header_settings_button)
	public void settings() {
		if (listener != null) {
			listener.settings();
		}
	}

	/**
	 * Unlike the other handlers this one also needs a user, so taps before setUser do nothing.
	 */
	@OnClick(R.id.view_user_header_icon)
	public void zoomProfile() {
		if (listener != null && user != null) {
			listener.animateUserIcon(user, userIcon);
		}
	}

	/**
	 * This null check guards every helper below, since none of them check the user themselves.
	 */
	private void redraw() {
		if (user == null) {
			return;
		}

		name.setText(user.getNamedDisplay());
		username.setText(user.getUsernameDisplay());

		// draw images
		drawUserImages();

		// draw follows numbers
		drawUserFollowNumbers();

		// draw buttons
		drawUserButtons();

		// draw style
		drawUserStyle();
	}

	/**
	 * A blank cover URL skips the load and leaves whatever the cover view already showed, such as
	 * an earlier user's cover or the accent background; the icon is loaded every time.
	 */
	private void drawUserImages() {
		if (!TextUtils.isEmpty(user.coverImage())) {
			Glide.with(getContext()).load(user.coverImage()).into(coverImage);
		}
		Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
	}

	/**
	 * Each count is formatted, put into its string resource, and then the first N characters are
	 * made white and bold, N being the formatted number's length; a formatted value four
	 * characters long gets a span over indices 0 to 4. This highlights the number only when the
	 * resource places it at the very start.
	 */
	private void drawUserFollowNumbers() {
		final String followers = HumanNumbers.format(user.getAdjustedFollowingsCount());
		final String followersString = getContext().getString(R.string.view_user_header_followers, followers);
		final SpannableString followersSpannable = new SpannableString(followersString);
		followersSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, followers.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		followersSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, followers.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		userFollowers.setText(followersSpannable);

		final String following = HumanNumbers.format(user.getAdjustedFollowsCount());
		final String followingString = getContext().getString(R.string.view_user_header_following, following);
		final SpannableString followingSpannable = new SpannableString(followingString);
		followingSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, following.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		followingSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, following.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		userFollowing.setText(followingSpannable);
	}

	/**
	 * current is true when the stored user is the signed-in one: that user gets edit and settings,
	 * anyone else gets follow, notifications, chat and menu, so one group shows and the other is
	 * gone. setFollow runs even when the follow button is hidden, which also redraws the counts a
	 * second time during redraw.
	 */
	private void drawUserButtons() {
		final boolean current = user.isCurrent(getContext());

		setFollow(user);
		setNotifications(user.isSubscribed());
		editButton.setVisibility(current ? VISIBLE : GONE);
		settingsButton.setVisibility(current ? VISIBLE : GONE);
		followButton.setVisibility(current ? GONE : VISIBLE);
		notificationsButton.setVisibility(current ? GONE : VISIBLE);
		chatButton.setVisibility(current ? GONE : VISIBLE);
		menuButton.setVisibility(current ? GONE : VISIBLE);

		// Chat state is only set for other users; when direct messages are not allowed the button
		// is dimmed to half opacity and disabled, so taps on it no longer reach chat().
		if (!current) {
			chatButton.setAlpha(user.canDirectMessage() ? 1.0f : 0.5f);
			chatButton.setEnabled(user.canDirectMessage());
		}
	}

	/**
	 * Verified users show the slant and hide the member box, unverified users the reverse.
	 */
	private void drawUserStyle() {
		final boolean verified = user.isVerified();

		verifiedSlant.setVisibility(verified ? VISIBLE : GONE);
		memberBox.setVisibility(verified ? GONE : VISIBLE);
	}

	/**
	 * Receives taps from the header; methods that take a User get the stored user.
	 */
	public interface Listener {
		void follow(@NonNull User user);
		void followers();
		void following();
		void subscribeNotification(@NonNull User user);
		void menu(@NonNull User user, @NonNull View view);
		void edit();
		void chat(@NonNull User user);
		void settings();
		void animateUserIcon(@NonNull User user, @NonNull View view);
		void logEvent(@NonNull String event, @NonNull Map<String, Object> attributes);
	}
}
