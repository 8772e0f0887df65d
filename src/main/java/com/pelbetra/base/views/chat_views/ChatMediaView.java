/*
 * Adds nothing of its own: each constructor passes to the class of the same name in the views
 * package, so layouts can use this package's name.
 */
package com.pelbetra.base.views.chat_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view-binding layouts' name for the chat media view; the work is done by
 * com.pelbetra.base.views.ChatMediaView.
 */
public class ChatMediaView extends com.pelbetra.base.views.ChatMediaView {

  public ChatMediaView(Context context) {
    super(context);
  }

  public ChatMediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChatMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
