/*
 * Circular badge showing a chat user's unread count, colored by a caller-given background with a
 * text color chosen to be readable on it, and hidden when nothing is unread.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.utils.ColorUtils;

public class ChatConversationCountView extends LinearLayout {
  @BindView(R.id.view_chat_conversation_count_shape) protected CircleView shape;
  @BindView(R.id.view_chat_conversation_count_label) protected AppCompatTextView label;

  public ChatConversationCountView(Context context) {
    this(context, null);
  }

  public ChatConversationCountView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatConversationCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_chat_conversation_count, this, true);
    ButterKnife.bind(this, this);
  }

  public void setUp(ChatUser chatUser, @ColorInt int color) {
    label.setText(String.valueOf(chatUser.getUnreadCount()));
    label.setTextColor(ColorUtils.getTextColorForBackground(color));
    label.setBackgroundColor(color);

    // GONE rather than INVISIBLE, so a zero count frees its layout space; a count of 3 shows "3"
    // and stays VISIBLE.
    this.setVisibility(chatUser.getUnreadCount() == 0 ? GONE : VISIBLE);
  }
}
