/*
 * Sets ChatMentionView's mention image by resource id and nulls it on unbind. The one-argument
 * constructor uses the view itself as the search root. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatMentionView_ViewBinding implements Unbinder {
  private ChatMentionView target;

  @UiThread
  public ChatMentionView_ViewBinding(ChatMentionView target) {
    this(target, target);
  }

  @UiThread
  public ChatMentionView_ViewBinding(ChatMentionView target, View source) {
    this.target = target;

    // A required lookup: it throws if the id is absent or the view is not an AppCompatImageView.
    target.mention = Utils.findRequiredViewAsType(source, R.id.view_group_chat_mention, "field 'mention'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMentionView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mention = null;
  }
}
