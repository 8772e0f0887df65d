/*
 * Connects a UserHeaderView to its inflated children: each bound field is found by id in the
 * source view and cast to its declared type, and each clickable child gets a debounced listener
 * that calls the matching handler on the target. Every view that received a listener is also kept
 * here so unbind can detach it later. A lookup throws if a required id is missing or its view has
 * the wrong type, so the layout must contain all of them. unbind clears the target's fields and
 * the listeners, and may be called only once.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserHeaderView_ViewBinding implements Unbinder {
	/**
	 * Becomes null on unbind and serves as the marker that the bindings were cleared.
	 */
	private UserHeaderView target;

	/**
	 * Views that got a click listener here, kept so unbind can remove exactly those listeners.
	 */
	private View menuView;
	private View followersView;
	private View followingView;
	private View followButtonView;
	private View editButtonView;
	private View notificationsView;
	private View chatView;
	private View settingsView;
	private View userIconView;
	private View followContainerView;
	private View editContainerView;

	@UiThread
	public UserHeaderView_ViewBinding(UserHeaderView target) {
		// Uses the target itself as the search root, which fits because UserHeaderView inflates
		// its layout into itself before binding.
		this(target, target);
	}

	@UiThread
	public UserHeaderView_ViewBinding(final UserHeaderView target, View source) {
		this.target = target;

		target.coverImage = Utils.findRequiredViewAsType(source, R.id.view_user_header_cover_image, "field 'coverImage'", AppCompatImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.view_user_header_name, "field 'name'", TextView.class);
		target.username = Utils.findRequiredViewAsType(source, R.id.view_user_header_handle, "field 'username'", TextView.class);
		// The menu view is both a field and a click target, so it is found once as a plain View,
		// then cast for the field and reused for the listener.
		View view = Utils.findRequiredView(source, R.id.view_user_header_menu, "field 'menuButton' and method 'menu'");
		target.menuButton = Utils.castView(view, R.id.view_user_header_menu, "field 'menuButton'", Button.class);
		menuView = view;
		// Debounced listener, so a second tap arriving before the first has been handled is
		// dropped; the clicked view is cast to Button because menu takes it as its argument.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.menu(Utils.castParam(p0, "doClick", 0, "menu", 0, Button.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.view_user_header_followers, "field 'userFollowers' and method 'followers'");
		target.userFollowers = Utils.castView(view, R.id.view_user_header_followers, "field 'userFollowers'", TextView.class);
		followersView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.followers();
			}
		});
		view = Utils.findRequiredView(source, R.id.view_user_header_following, "field 'userFollowing' and method 'following'");
		target.userFollowing = Utils.castView(view, R.id.view_user_header_following, "field 'userFollowing'", TextView.class);
		followingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.following();
			}
		});
		view = Utils.findRequiredView(source, R.id.view_user_header_follow_button, "field 'followButton' and method 'follow'");
		target.followButton = Utils.castView(view, R.id.view_user_header_follow_button, "field 'followButton'", UserFollowButtonView.class);
		followButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.follow();
			}
		});
		view = Utils.findRequiredView(source, R.id.view_user_header_edit_button, "field 'editButton' and method 'edit'");
		target.editButton = Utils.castView(view, R.id.view_user_header_edit_button, "field 'editButton'", UserEditButtonView.class);
		editButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.edit();
			}
		});
		view = Utils.findRequiredView(source, R.id.view_user_header_notifications_button, "field 'notificationsButton' and method 'notifications'");
		target.notificationsButton = Utils.castView(view, R.id.view_user_header_notifications_button, "field 'notificationsButton'", AppCompatImageButton.class);
		notificationsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.notifications();
			}
		});
		view = Utils.findRequiredView(source, R.id.view_user_header_chat_button, "field 'chatButton' and method 'chat'");
		target.chatButton = Utils.castView(view, R.id.view_user_header_chat_button, "field 'chatButton'", AppCompatImageButton.class);
		chatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.chat();
			}
		});
		view = Utils.findRequiredView(source, R.id.view_user_header_settings_button, "field 'settingsButton' and method 'settings'");
		target.settingsButton = Utils.castView(view, R.id.view_user_header_settings_button, "field 'settingsButton'", AppCompatImageButton.class);
		settingsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.settings();
			}
		});
		// These two views are only shown or hidden, so they are bound as plain Views with no cast
		// and no listener.
		target.verifiedSlant = Utils.findRequiredView(source, R.id.view_user_header_verified_slant, "field 'verifiedSlant'");
		target.memberBox = Utils.findRequiredView(source, R.id.view_user_header_member_box, "field 'memberBox'");
		view = Utils.findRequiredView(source, R.id.view_user_header_icon, "field 'userIcon' and method 'zoomProfile'");
		target.userIcon = Utils.castView(view, R.id.view_user_header_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
		userIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.zoomProfile();
			}
		});
		// This container has no field on the target; it exists here only to send taps to the same
		// follow handler as the button.
		view = Utils.findRequiredView(source, R.id.view_user_follow_button_container, "method 'follow'");
		followContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.follow();
			}
		});
		view = Utils.findRequiredView(source, R.id.view_user_edit_button_container, "method 'edit'");
		editContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.edit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		final UserHeaderView target = this.target;
		// A second call throws instead of clearing again; the reference is nulled first so a
		// repeated call always meets this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.coverImage = null;
		target.name = null;
		target.username = null;
		target.menuButton = null;
		target.userFollowers = null;
		target.userFollowing = null;
		target.followButton = null;
		target.editButton = null;
		target.notificationsButton = null;
		target.chatButton = null;
		target.settingsButton = null;
		target.verifiedSlant = null;
		target.memberBox = null;
		target.userIcon = null;

		// Removing each listener drops the anonymous class that holds the target, so the child
		// views no longer reach the header through it.
		menuView.setOnClickListener(null);
		menuView = null;
		followersView.setOnClickListener(null);
		followersView = null;
		followingView.setOnClickListener(null);
		followingView = null;
		followButtonView.setOnClickListener(null);
		followButtonView = null;
		editButtonView.setOnClickListener(null);
		editButtonView = null;
		notificationsView.setOnClickListener(null);
		notificationsView = null;
		chatView.setOnClickListener(null);
		chatView = null;
		settingsView.setOnClickListener(null);
		settingsView = null;
		userIconView.setOnClickListener(null);
		userIconView = null;
		followContainerView.setOnClickListener(null);
		followContainerView = null;
		editContainerView.setOnClickListener(null);
		editContainerView = null;
	}
}
