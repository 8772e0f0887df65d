/*
 * Connects PostUserView's five @BindView fields to the matching child views by id and clears them
 * again on unbind. A binding object serves one target and cannot be unbound twice.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class PostUserView_ViewBinding implements Unbinder {
  private PostUserView target;

  @UiThread
  public PostUserView_ViewBinding(PostUserView target) {
    // The view binds against itself when it is both the target and the root of the hierarchy.
    this(target, target);
  }

  @UiThread
  public PostUserView_ViewBinding(PostUserView target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or holds a view of
    // another type.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.view_post_user_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_post_user_user_name, "field 'name'", AppCompatTextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_post_user_username, "field 'username'", AppCompatTextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.view_post_user_follow, "field 'follow'", AppCompatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.view_post_user_user_description, "field 'description'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostUserView target = this.target;
    // A second unbind throws; nulling target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.name = null;
    target.username = null;
    target.follow = null;
    target.description = null;
  }
}
