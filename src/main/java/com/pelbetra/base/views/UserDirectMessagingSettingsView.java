/*
 * Shows one user row in the direct messaging settings: an icon, a name in the accent color, the
 * handle, and a following or not-following label, with taps reported to a listener. setUp stores
 * the user and listener, fills the views and installs the click handlers. It must therefore run
 * before any tap can reach onClick.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;

public class UserDirectMessagingSettingsView extends RelativeLayout {

  @BindView(R.id.view_user_direct_messaging_settings_icon)
  protected AppCompatImageView icon;

  @BindView(R.id.view_user_direct_messaging_settings_name)
  protected AppCompatTextView name;

  @BindView(R.id.view_user_direct_messaging_settings_username)
  protected AppCompatTextView username;

  @BindView(R.id.view_user_direct_messaging_settings_info)
  protected AppCompatTextView info;

  private User user;

  private Listener listener;

  public UserDirectMessagingSettingsView(final Context context) {
    this(context, null);
  }

  public UserDirectMessagingSettingsView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserDirectMessagingSettingsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_user_direct_messaging_settings, this, true);
    ButterKnife.bind(this, this);
  }

  /**
   * user must be non-null, because its getters are called straight away. Calling setUp again
   * replaces the user, the listener and the handlers.
   */
  public void setUp(final User user, @ColorInt final int accentColor, final Listener listener) {
    this.listener = listener;
    this.user = user;
    Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
    name.setText(user.getNamedColorDisplay(accentColor));
    username.setText(user.getUsernameDisplay());
    info.setText(getContext().getString(user.isFollowing() ? R.string.following : R.string.not_following));
    // The same handler is set on the row and on each child, so a tap on any of them reports the
    // stored user.
    setOnClickListener(v -> onClick());
    icon.setOnClickListener(v -> onClick());
    name.setOnClickListener(v -> onClick());
    username.setOnClickListener(v -> onClick());
    info.setOnClickListener(v -> onClick());
  }

  /**
   * Expects setUp to have supplied a listener, which it calls with the user from the last setUp.
   */
  public void onClick() {
    listener.user(user);
  }

  public interface Listener {

    void user(User user);

  }

}
