/*
 * Connects UserActivityFollowView's eight view fields to the child views of its layout, and
 * disconnects them again. The constructor looks up each id in the source view, requires it to
 * exist and, for typed fields, to have the stated class, then stores it on the target. unbind
 * clears the same eight fields and the stored target.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserActivityFollowView_ViewBinding implements Unbinder {
  private UserActivityFollowView target;

  @UiThread
  public UserActivityFollowView_ViewBinding(UserActivityFollowView target) {
    // With one argument, the target is also the view that is searched, the same pairing as
    // ButterKnife.bind(this, this) in the view's constructor.
    this(target, target);
  }

  @UiThread
  public UserActivityFollowView_ViewBinding(UserActivityFollowView target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_cover, "field 'cover'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_username, "field 'username'", TextView.class);
    // element and line are kept as plain View, so only their presence is checked, not their type.
    target.element = Utils.findRequiredView(source, R.id.view_user_activity_follow_element, "field 'element'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.line = Utils.findRequiredView(source, R.id.view_user_activity_follow_line, "field 'line'");
    target.biography = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_biography, "field 'biography'", LinkedTextView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_no_content, "field 'noContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityFollowView target = this.target;
    // A second unbind throws, because the first call nulled target; setting it to null here is
    // what marks the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.name = null;
    target.username = null;
    target.element = null;
    target.icon = null;
    target.line = null;
    target.biography = null;
    target.noContent = null;
  }
}
