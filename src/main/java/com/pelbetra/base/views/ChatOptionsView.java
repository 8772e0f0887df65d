/*
 * Shows the reply, report and copy-text actions for a chat message. Each action is shown or hidden
 * by one bit of flags and drawn in the link color. A click passes the message and its position to
 * the matching listener method.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.models.ChatMessage;

public class ChatOptionsView extends LinearLayout {

  @BindView(R.id.view_chat_options_reply)
  protected TextView reply;

  @BindView(R.id.view_chat_options_report)
  protected TextView report;

  @BindView(R.id.view_chat_options_copy_text)
  protected TextView copyText;

  public ChatOptionsView(Context context) {
    this(context, null);
  }

  public ChatOptionsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_chat_options, this, true));
  }

  public void setUp(final ChatMessage chat, @ColorInt int chatTextLinkColor, final AbstractGroupChatDelegate.OnChatInteraction listener,
                    final int position, int flags) {

    // flags is a bitmask: 1 is reply, 2 is report and 4 is copy text. For example, flags 5 (binary
    // 101) shows reply and copy text and hides report.
    reply.setVisibility((flags & 1) == 1 ? VISIBLE : GONE);
    reply.setTextColor(chatTextLinkColor);
    // Listeners are attached even to hidden options. position is captured when setUp runs, so a
    // click reports that value until setUp is called again.
    reply.setOnClickListener(view -> listener.onChatReplyClicked(chat, position));

    report.setVisibility((flags & 2) == 2 ? VISIBLE : GONE);
    report.setTextColor(chatTextLinkColor);
    report.setOnClickListener(view -> listener.onChatReportClicked(chat, position));

    copyText.setVisibility((flags & 4) == 4 ? VISIBLE : GONE);
    copyText.setTextColor(chatTextLinkColor);
    copyText.setOnClickListener(view -> listener.onCopyText(chat, position));
  }
}
