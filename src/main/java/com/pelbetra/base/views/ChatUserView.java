/*
 * Shows a user's avatar, a presence dot and a verified badge. setUp loads the square icon with
 * Glide only while the context is alive. It tints a mutated copy of the presence drawable with the
 * online or offline color and shows the badge only for verified users.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatUserView extends RelativeLayout {

  @BindView(R.id.view_chat_user_icon)
  protected AppCompatRoundedImageView icon;

  @BindView(R.id.view_chat_user_status)
  protected RelativeLayout status;

  @BindView(R.id.view_chat_user_verified)
  protected TextView star;

  /**
   * These resource ids are package-private and are read on every setUp call, so same-package code
   * can change them before calling setUp.
   */
  @DrawableRes
  int resDrawable = R.drawable.bg_group_chat_user_presence_indicator;

  @ColorRes
  int onlineColor = R.color.online_color;

  @ColorRes
  int offlineColor = R.color.background_media_filler;

  public ChatUserView(Context context, AttributeSet attrs, int defStyleAttr) {

    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.view_chat_user, this, true);

    ButterKnife.bind(this, this);
  }

  public ChatUserView(Context context) {
    this(context, null);
  }

  public ChatUserView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setUp(User user, boolean online) {
    Context context = getContext();

    // When the context is not alive no load starts, and the icon keeps whatever it showed before.
    if (AndroidUtils.isContextAlive(context)) {
      Glide.with(context)
        .load(user.getSquareIcon())
        .into(icon);
    }

    // getDrawable can share state with other users of the same resource, so it is mutated before its
    // color is set.
    GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), resDrawable);
    // The cast assumes the resource is a GradientDrawable; a different drawable type throws
    // ClassCastException.
    if (drawable != null) {
      drawable = (GradientDrawable) drawable.mutate();
      drawable.setColor(ContextCompat.getColor(getContext(), (online ? onlineColor : offlineColor)));
    }

    // If getDrawable returned null, this clears the status background.
    status.setBackground(drawable);

    star.setVisibility(user.isVerified() ? VISIBLE : GONE);
  }
}
