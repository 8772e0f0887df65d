/*
 * A fixed edit-profile button. Its constructor inflates the button layout into itself, binds the
 * container, icon and text, and sets the filled edit icon and the edit-profile label. This class
 * never changes them afterwards.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;

public class UserEditButtonView extends RelativeLayout {

  @BindView(R.id.view_user_edit_button_container)
  protected RelativeLayout actionContainer;

  @BindView(R.id.view_user_edit_button_icon)
  protected ImageView actionIcon;

  @BindView(R.id.view_user_edit_button_text)
  protected TextView actionText;

  public UserEditButtonView(@NonNull final Context context) {
    this(context, null);
  }

  public UserEditButtonView(@NonNull final Context context,
                            @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserEditButtonView(@NonNull final Context context,
                            @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // LinearLayout.inflate is the static View.inflate, so with this view as root the layout is
    // attached here. Binding must come after it, because the ids only exist once the layout is
    // inflated.
    LinearLayout.inflate(getContext(), R.layout.view_user_edit_button, this);
    ButterKnife.bind(this, this);
    // The icon and label are set only after binding, because the fields are null until then.
    actionIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_filled));
    actionText.setText(R.string.edit_profile);
  }

}
