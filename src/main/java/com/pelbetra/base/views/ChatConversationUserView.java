/*
 * Avatar area for a chat row that shows either one user's icon with a colored presence dot and
 * verified star, or two side-by-side icons for a group. Each setUp overload loads images with
 * Glide and toggles the same child views' visibility, so a recycled view switches modes by calling
 * the other overload.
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

import java.util.List;

public class ChatConversationUserView extends RelativeLayout {
  /**
   * Must be a shape drawable, since setUp casts it to GradientDrawable to recolor it.
   */
  @DrawableRes int resDrawable = R.drawable.bg_group_chat_user_presence_indicator;
  @ColorRes int onlineColor = R.color.online_color;
  @ColorRes int offlineColor = R.color.background_media_filler;

  @BindView(R.id.view_chat_conversation_icon) protected AppCompatRoundedImageView icon;
  @BindView(R.id.view_chat_conversation_multi_icon_1) protected AppCompatRoundedImageView multiIconOne;
  @BindView(R.id.view_chat_conversation_multi_icon_2) protected AppCompatRoundedImageView multiIconTwo;
  @BindView(R.id.view_chat_conversation_status) protected RelativeLayout status;
  @BindView(R.id.view_chat_conversation_verified) protected TextView star;

  public ChatConversationUserView(Context context) {
    this(context, null);
  }

  public ChatConversationUserView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatConversationUserView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_chat_conversation_user, this, true);
    ButterKnife.bind(this, this);
  }

  public void setUp(User user, boolean isOnline) {
    Context context = getContext();

    // Images load only while AndroidUtils.isContextAlive accepts the context; the rest of setUp
    // still runs.
    if (AndroidUtils.isContextAlive(context)) {
      Glide.with(context)
        .load(user.getSquareIcon())
        .into(icon);
    }

    GradientDrawable bg = (GradientDrawable) ContextCompat.getDrawable(getContext(), resDrawable);
    if (bg != null) {
      // mutate gives this view its own drawable state, so setting the color does not tint other
      // views sharing the same resource.
      bg = (GradientDrawable) bg.mutate();
      bg.setColor(ContextCompat.getColor(getContext(), isOnline ? onlineColor : offlineColor));
    }
    status.setBackground(bg);

    // Only this overload sets the star; group mode leaves it as the last call set it.
    star.setVisibility(user.isVerified() ? VISIBLE : GONE);

    icon.setVisibility(VISIBLE);
    multiIconOne.setVisibility(GONE);
    multiIconTwo.setVisibility(GONE);
    status.setVisibility(VISIBLE);
  }

  /**
   * users must hold at least two entries, since the first two are read; extra entries are ignored.
   */
  public void setUp(List<User> users) {
    Context context = getContext();
    if (AndroidUtils.isContextAlive(context)) {
      Glide.with(context)
        .load(users.get(0).getSquareIcon())
        .into(multiIconOne);

      Glide.with(context)
        .load(users.get(1).getSquareIcon())
        .into(multiIconTwo);
    }

    icon.setVisibility(GONE);
    multiIconOne.setVisibility(VISIBLE);
    multiIconTwo.setVisibility(VISIBLE);
    status.setVisibility(GONE);
  }
}
