/*
 * Binds the views of a HalfUserDelegate.ViewHolder for ButterKnife. The constructor is what
 * ButterKnife.bind instantiates: it looks up each required view inside the inflated item layout
 * and writes it into the holder's fields. unbind later sets those fields back to null. The binder
 * keeps the holder in target between the two calls, so unbind can run only once.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class HalfUserDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HalfUserDelegate.ViewHolder target;

  @UiThread
  public HalfUserDelegate$ViewHolder_ViewBinding(HalfUserDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.delegate_half_user_cover_image, "field 'coverImage'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.delegate_half_user_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.delegate_half_user_username, "field 'username'", TextView.class);
    // Uses findRequiredView with no type check, because verifiedSlant is declared as a plain View.
    target.verifiedSlant = Utils.findRequiredView(source, R.id.delegate_half_user_verified_view, "field 'verifiedSlant'");
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.delegate_half_user_layout, "field 'userLayout'", RelativeLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.delegate_half_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.biography = Utils.findRequiredViewAsType(source, R.id.delegate_half_user_biography, "field 'biography'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.delegate_half_user_follow_button, "field 'followButton'", AppCompatRoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HalfUserDelegate.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImage = null;
    target.name = null;
    target.username = null;
    target.verifiedSlant = null;
    target.userLayout = null;
    target.userIcon = null;
    target.biography = null;
    target.followButton = null;
  }
}
