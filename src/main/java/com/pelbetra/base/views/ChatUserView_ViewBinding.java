/*
 * Sets ChatUserView's icon, status and star views by resource id and nulls all three on unbind.
 * The single-argument constructor uses the view as the search root. unbind works once; a repeat
 * call throws IllegalStateException because target is already null.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatUserView_ViewBinding implements Unbinder {
  private ChatUserView target;

  @UiThread
  public ChatUserView_ViewBinding(ChatUserView target) {
    this(target, target);
  }

  @UiThread
  public ChatUserView_ViewBinding(ChatUserView target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not of the given class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_chat_user_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.view_chat_user_status, "field 'status'", RelativeLayout.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.view_chat_user_verified, "field 'star'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets target be nulled first, marking the bindings cleared, while the
    // view's fields can still be reset.
    ChatUserView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.icon = null;
    target.status = null;
    target.star = null;
  }
}
