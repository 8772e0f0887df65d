/*
 * Base class for the conversation-list rows, typed to ChatUser. Subclasses bind the rows and
 * report a pick through Listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import com.pelbetra.base.models.ChatUser;

/**
 * Base for the rows of the conversation list; Listener hears which conversation was picked.
 */
public abstract class AbstractConversationDelegate extends AdapterDelegate<ChatUser> {

  public AbstractConversationDelegate(Context context) {
    super(context);
  }

  public interface Listener {

    void onConversationSelected(ChatUser conversation);
  }
}
