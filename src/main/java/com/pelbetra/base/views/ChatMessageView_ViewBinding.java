/*
 * Sets ChatMessageView's text and URL views by resource id and nulls both on unbind. The
 * single-argument constructor uses the view as its own search root. unbind may run only once;
 * after that, target is null and a repeat call throws.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatMessageView_ViewBinding implements Unbinder {
  private ChatMessageView target;

  @UiThread
  public ChatMessageView_ViewBinding(ChatMessageView target) {
    this(target, target);
  }

  @UiThread
  public ChatMessageView_ViewBinding(ChatMessageView target, View source) {
    this.target = target;

    // A required lookup: it throws if the id is missing or the view is not a LinkedTextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.view_chat_text_text, "field 'text'", LinkedTextView.class);
    target.urlView = Utils.findRequiredViewAsType(source, R.id.view_chat_url_view, "field 'urlView'", UrlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.text = null;
    target.urlView = null;
  }
}
