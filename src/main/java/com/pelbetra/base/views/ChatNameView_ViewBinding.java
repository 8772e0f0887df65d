/*
 * Sets ChatNameView's name and username text views by resource id and nulls them on unbind. The
 * single-argument constructor searches the view's own children. A second unbind throws
 * IllegalStateException, since target is cleared by the first.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatNameView_ViewBinding implements Unbinder {
  private ChatNameView target;

  @UiThread
  public ChatNameView_ViewBinding(ChatNameView target) {
    this(target, target);
  }

  @UiThread
  public ChatNameView_ViewBinding(ChatNameView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, so the layout must contain
    // both.
    target.name = Utils.findRequiredViewAsType(source, R.id.view_group_chat_name_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_group_chat_name_username, "field 'username'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatNameView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.name = null;
    target.username = null;
  }
}
