/*
 * Adds nothing of its own: each constructor passes to the class of the same name in the views
 * package, so layouts can use this package's name.
 */
package com.pelbetra.base.views.chat_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view-binding layouts' name for the chat options view; the work is done by
 * com.pelbetra.base.views.ChatOptionsView.
 */
public class ChatOptionsView extends com.pelbetra.base.views.ChatOptionsView {

  public ChatOptionsView(Context context) {
    super(context);
  }

  public ChatOptionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChatOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
