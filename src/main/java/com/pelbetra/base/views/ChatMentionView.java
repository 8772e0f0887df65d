/*
 * Shows a small colored marker for a mentioned chat message and removes the whole view otherwise.
 * Each setUp call gives the marker a new shape background from DrawableUtils in the given color.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.DrawableUtils;

public class ChatMentionView extends RelativeLayout {

  @BindView(R.id.view_group_chat_mention)
  protected AppCompatImageView mention;

  public ChatMentionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.view_chat_mention, this, true);
    // Binding against this view works because its layout children were just inflated into it.
    ButterKnife.bind(this, this);
  }

  public ChatMentionView(Context context) {
    this(context, null);
  }

  public ChatMentionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setUp(boolean mentioned, @ColorInt int color) {
    mention.setBackground(DrawableUtils.getShape(12, color));
    // GONE rather than INVISIBLE, so an unmentioned row takes no space.
    setVisibility(mentioned ? VISIBLE : GONE);
  }
}
