/*
 * Inflates its own layout into itself and binds the text view in the constructor; each setUp call
 * then rewrites that text from one message.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;

/**
 * Shows the time a message was sent, in the device's short time format.
 */
public class ChatTimeView extends LinearLayout {

  @BindView(R.id.view_chat_time_text)
  protected TextView time;

  /**
   * The shorter constructors chain down to the three-argument one, so inflating and binding happen
   * in one place.
   */
  public ChatTimeView(Context context) {
    this(context, null);
  }

  public ChatTimeView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Inflating with attach set to true makes this view the parent, so the bound text view lives
    // inside it.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_chat_time, this, true));
  }

  /**
   * A message without a creation time shows no time.
   */
  public void setUp(ChatMessage chat) {
    // getTimeFormat follows the device's 12- or 24-hour setting, so the same message reads 3:05 PM
    // on one device and 15:05 on another; the date is left out.
    time.setText(chat.getCreatedAt() == null ? ""
        : DateFormat.getTimeFormat(getContext()).format(chat.getCreatedAt().toDate()));
  }
}
