/*
 * Shows a user's name and username display string in two text views inflated from view_chat_name.
 * setUp only copies the two values, so a later call overwrites them.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.User;

public class ChatNameView extends LinearLayout {

  @BindView(R.id.view_group_chat_name_name)
  protected TextView name;

  @BindView(R.id.view_group_chat_name_username)
  protected TextView username;

  public ChatNameView(Context context) {
    this(context, null);
  }

  public ChatNameView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // attachToRoot true returns this view itself, so binding finds both text views among its new
    // children.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_chat_name, this, true));
  }

  public void setUp(User user) {
    name.setText(user.getName());
    username.setText(user.getUsernameDisplay());
  }
}
