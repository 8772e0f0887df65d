/*
 * Sets ChatOptionsView's three option text views by resource id and nulls them on unbind. The
 * one-argument constructor searches the view's own hierarchy. unbind can run once; a second call
 * throws IllegalStateException.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatOptionsView_ViewBinding implements Unbinder {
  private ChatOptionsView target;

  @UiThread
  public ChatOptionsView_ViewBinding(ChatOptionsView target) {
    this(target, target);
  }

  @UiThread
  public ChatOptionsView_ViewBinding(ChatOptionsView target, View source) {
    this.target = target;

    // Required lookups throw if any of the three ids is missing or is not a TextView.
    target.reply = Utils.findRequiredViewAsType(source, R.id.view_chat_options_reply, "field 'reply'", TextView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.view_chat_options_report, "field 'report'", TextView.class);
    target.copyText = Utils.findRequiredViewAsType(source, R.id.view_chat_options_copy_text, "field 'copyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOptionsView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.reply = null;
    target.report = null;
    target.copyText = null;
  }
}
