/*
 * Base class for chat-log rows, typed to ChatMessage. OnChatInteraction collects every action a
 * row can raise, such as media, links, report, reply, profile and copy, so one screen can answer
 * them all.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.views.LinkedTextView;

/**
 * Base for the rows of a chat log; OnChatInteraction is what a chat screen answers for its rows.
 */
public abstract class AbstractGroupChatDelegate extends AdapterDelegate<ChatMessage> {

    public AbstractGroupChatDelegate(Context context) {
        super(context);
    }

    public interface OnChatInteraction {

        void onChatMediaClicked(ChatMessage chat);

        /**
         * Two overloads: one for a link span that has fetched metadata, one for a bare URL string.
         */
        void onChatUrlClicked(LinkedTextView.ClickableUrlSpan span, UrlMeta meta);

        void onChatUrlClicked(String url);

        void onChatReportClicked(ChatMessage chat, int position);

        void onChatReplyClicked(ChatMessage chat, int position);

        void onChatProfileClicked(ChatMessage chat);

        void showingOptionsFor(int position);

        void onCopyText(ChatMessage chat, int position);
    }
}
