/*
 * Connects a UserViewRounded to its icon and star children by id, throwing if either is missing or
 * is not a rounded image view, and clears both fields on unbind.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserViewRounded_ViewBinding implements Unbinder {
	private UserViewRounded target;

	@UiThread
	public UserViewRounded_ViewBinding(UserViewRounded target) {
		// Searches the target itself, which only finds the children after init has inflated the
		// layout into it.
		this(target, target);
	}

	@UiThread
	public UserViewRounded_ViewBinding(UserViewRounded target, View source) {
		this.target = target;

		target.icon = Utils.findRequiredViewAsType(source, R.id.view_user_rounded_icon, "field 'icon'", AppCompatRoundedImageView.class);
		target.star = Utils.findRequiredViewAsType(source, R.id.view_user_rounded_star, "field 'star'", AppCompatRoundedImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		final UserViewRounded target = this.target;
		// A second unbind throws, because the first one cleared the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.icon = null;
		target.star = null;
	}
}
