/*
 * Sets ChatTimeView's time text view by resource id and nulls it on unbind. The one-argument
 * constructor searches the view's own children. A second unbind throws IllegalStateException,
 * because the first sets target to null.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatTimeView_ViewBinding implements Unbinder {
  private ChatTimeView target;

  @UiThread
  public ChatTimeView_ViewBinding(ChatTimeView target) {
    this(target, target);
  }

  @UiThread
  public ChatTimeView_ViewBinding(ChatTimeView target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.view_chat_time_text, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTimeView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.time = null;
  }
}
