/*
 * A follow button made of an icon and a text label, which swaps between the two with a short
 * animation. animateView fades out the outgoing part, changes the label's width and fades in the
 * incoming part. The whole container stays dimmed until the animation set ends.
 */
package com.pelbetra.base.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.utils.AndroidUtils;

public class UserFollowButtonView extends RelativeLayout {

  @BindView(R.id.view_user_follow_button_container)
  protected RelativeLayout actionContainer;

  @BindView(R.id.view_user_follow_button_icon)
  protected ImageView actionIcon;

  @BindView(R.id.view_user_follow_button_text)
  protected TextView actionText;

  public UserFollowButtonView(@NonNull final Context context) {
    this(context, null);
  }

  public UserFollowButtonView(@NonNull final Context context,
                              @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserFollowButtonView(@NonNull final Context context,
                              @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LinearLayout.inflate(getContext(), R.layout.view_user_follow_button, this);
    ButterKnife.bind(this, this);
  }

  /**
   * With following true, the text fades to 0, the label width goes to 32 dp and the icon fades
   * back to 1. With false, the icon fades to 0, the width goes to 80 dp and the text fades back to
   * 1.
   */
  public void animateView(final boolean following) {
    Animator fadeOutAnimator = ObjectAnimator.ofFloat(actionIcon, "alpha", 0f).setDuration(100);
    // Only one of the two fade-outs is kept, chosen by following; the fade-in below is chosen the
    // same way.
    fadeOutAnimator = following ? ObjectAnimator.ofFloat(actionText, "alpha", 0f).setDuration(100) : fadeOutAnimator;
    Animator fadeInAnimator = ObjectAnimator.ofFloat(actionIcon, "alpha", 1f).setDuration(100);
    fadeInAnimator = following ? fadeInAnimator : ObjectAnimator.ofFloat(actionText, "alpha", 1f).setDuration(100);
    // Starts from the label's current width, which is 0 if the view has not been laid out yet.
    ValueAnimator widthAnimator = ValueAnimator.ofInt(actionText.getWidth(), AndroidUtils.dpToPx(following ? 32 : 80));
    widthAnimator.addUpdateListener(valueAnimator -> {
      // Each frame writes the width into the layout params and requests a layout, because changing
      // the params alone does not resize the view.
      actionText.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
      actionText.requestLayout();
    });
    widthAnimator.setDuration(200);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(fadeOutAnimator);
    animatorSet.play(widthAnimator);
    // The fade-out and the width change start together at 0 ms. The fade-in starts when the
    // fade-out ends at 100 ms, so the fade-in and the width change both finish at 200 ms.
    animatorSet.play(fadeInAnimator).after(fadeOutAnimator);
    animatorSet.addListener(new BaseAnimatorListener() {
      @Override
      public void onAnimationStart(final Animator animator) {
        // The container sits at 75% alpha while the set runs and returns to full opacity when it
        // ends.
        actionContainer.setAlpha(0.75f);
      }

      @Override
      public void onAnimationEnd(final Animator animator) {
        actionContainer.setAlpha(1f);
      }
    });
    animatorSet.start();
  }

}
