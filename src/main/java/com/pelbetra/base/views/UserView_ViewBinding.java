/*
 * Connects a UserView to its icon, name and username children by id, casting each to its declared
 * type and throwing if any is missing, and unbind sets all three back to null.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserView_ViewBinding implements Unbinder {
	private UserView target;

	@UiThread
	public UserView_ViewBinding(UserView target) {
		// Uses the target as the search root, so its children must already be attached to it when
		// this runs.
		this(target, target);
	}

	@UiThread
	public UserView_ViewBinding(UserView target, View source) {
		this.target = target;

		target.userIcon = Utils.findRequiredViewAsType(source, R.id.view_user_icon, "field 'userIcon'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.view_user_name, "field 'name'", TextView.class);
		target.username = Utils.findRequiredViewAsType(source, R.id.view_user_username, "field 'username'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		final UserView target = this.target;
		// Throws on a second call, because the first one cleared the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.userIcon = null;
		target.name = null;
		target.username = null;
	}
}
