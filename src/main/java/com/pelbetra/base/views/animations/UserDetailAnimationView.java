/*
 * Shows a user's cover, icon, name, handle and an action button in a panel that expands and
 * collapses in height while fading, and recolours a tab strip between gray and white alongside.
 * animateIn and animateOut drive a height animator whose start and end callbacks, delivered to
 * this view as its listener, start the matching child fade set, track whether a transition is
 * running and hide the panel after a collapse. setAccentColor and setUser supply the colours and
 * data that the animations and click handlers use, so they must come first. Taps on the button and
 * icon go to a DetailActionsListener, with edit for the signed-in user and follow for anyone else.
 */
package com.pelbetra.base.views.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserDetailAnimationView extends RelativeLayout implements Animator.AnimatorListener {

    public interface DetailActionsListener {
        void detailEdit(User user);

        void detailFollow(User user);

        void detailUserIcon(User user, View shared);
    }


    /**
     * The state is SHOWING after animateIn and HIDING after construction or animateOut. The
     * animator callbacks read it to pick which fade set to run and whether to hide the view.
     */
    public enum State { SHOWING, HIDING }

    private static final int TIME_NONE = 0;
    private static final int TIME_MINI = 50;
    private static final int TIME_SHORT = 150;
    private static final int TIME_LONG = 300;

    @BindView(R.id.view_user_detail_animation_cover) protected AppCompatImageView cover;
    @BindView(R.id.view_user_detail_animation_button) protected AppCompatImageView button;
    @BindView(R.id.view_user_detail_animation_name) protected AppCompatTextView name;
    @BindView(R.id.view_user_detail_animation_handle) protected AppCompatTextView handle;
    @BindView(R.id.view_user_detail_animation_icon) protected AppCompatRoundedImageView icon;

    protected AnimatorSet showSet;
    protected AnimatorSet hideSet;
    protected State animatorState;
    /**
     * True between a height animator's start and end callbacks; animateIn and animateOut both do
     * nothing while it is set.
     */
    protected boolean animating;

    protected ValueAnimator expandAnimator;
    protected ValueAnimator collapseAnimator;
    private final int heightCollapsed;
    private final int heightExpanded;

    protected User user;
    protected DetailActionsListener listener;
    protected int color;
    protected int gray;
    protected int white;

    public UserDetailAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // calculate height dimensions
        heightCollapsed = 0;
        // Collapsed height is zero, so isCollapsed is true only while the laid-out height is
        // exactly 0.
        heightExpanded = (int) context.getResources().getDimension(R.dimen.user_detail_view_height);

        // inflate the view
        LinearLayout.inflate(getContext(), R.layout.view_user_detail_animation, this);
        ButterKnife.bind(this, this);

        // initialize animations
        showSet = setUpSet(1, TIME_SHORT, TIME_SHORT);
        // The show set waits 150 ms, then fades the children in over 150 ms, so it ends together
        // with the 300 ms expand. The hide set fades them out over 150 ms with no delay, so the
        // content is gone halfway through the collapse.
        hideSet = setUpSet(0, TIME_NONE, TIME_SHORT);

        // hide the view to begin with
        hideSet.start();
        animatorState = State.HIDING;
        animating = false;
    }

    public void setListener(DetailActionsListener l) {
        listener = l;
    }

    /**
     * Also loads the white and gray used for the tab strip animation. Until this runs, both are 0,
     * so the strip would animate between fully transparent colours.
     */
    public void setAccentColor(int c) {
        color = c;
        white = ContextCompat.getColor(getContext(), R.color.white);
        gray = ContextCompat.getColor(getContext(), R.color.background_gray);
        setBackgroundCustom();
    }

    /**
     * user must not be null, because it is dereferenced at once; the click handlers also rely on
     * it having been set.
     */
    public void setUser(User user) {
        this.user = user;
        Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
        setBackgroundCustom();
        name.setText(user.getNamedDisplay());
        handle.setText(user.getUsernameDisplay());
        // The button image follows three cases: the signed-in user gets edit, a followed user gets
        // a filled checkmark, and anyone else gets an outline.
        if (user.isCurrent(getContext())) {
            button.setBackgroundResource(R.drawable.ic_edit);
        } else if (user.isFollowing()) {
            button.setBackgroundResource(R.drawable.ic_checkmark_circle);
        } else {
            button.setBackgroundResource(R.drawable.ic_checkmark_circle_outline);
        }
    }

    public boolean isCollapsed() {
        return getHeight() == heightCollapsed;
    }

    @OnClick(R.id.view_user_detail_animation_button)
    protected void onButtonClick() {
        if (listener != null) {
            if (user.isCurrent(getContext())) {
                listener.detailEdit(user);
            } else {
                listener.detailFollow(user);
            }
        }
    }

    @OnClick(R.id.view_user_detail_animation_icon)
    protected void onIconClick() {
        if (listener != null) {
            listener.detailUserIcon(user, icon);
        }
    }

    /**
     * This runs whenever no height transition is in progress, even if the state is already
     * SHOWING; in that case the panel re-expands from zero height.
     */
    public void animateIn(final SmartTabLayout tabLayout, final View totalLayout) {
        if (!animating) {
            // fade in the button
            animatorState = State.SHOWING;

            // calculate constant animator
            expandAnimator = ValueAnimator.ofInt(heightCollapsed, heightExpanded);
            // Each frame sets the layout height and ties opacity to progress. Halfway through, the
            // height is heightExpanded / 2 and alpha is 0.5.
            expandAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (int)animation.getAnimatedValue();
                setLayoutParams(layoutParams);
                setAlpha(animation.getAnimatedFraction());
            });
            expandAnimator.addListener(UserDetailAnimationView.this);
            expandAnimator.setDuration(TIME_LONG);
            expandAnimator.start();

            animateColors(tabLayout, gray, white);
            // totalLayout fades to fully opaque in 50 ms, well before the 300 ms expand ends.
            totalLayout.animate().alpha(1).setDuration(TIME_MINI).start();
        }
    }

    public void animateOut(final SmartTabLayout tabLayout, final View totalLayout) {
        // Collapsing needs the panel to be showing, so calls made while it is hidden are ignored.
        if (!animating && animatorState == State.SHOWING) {
            animatorState = State.HIDING;

            // calculate constant animator
            collapseAnimator = ValueAnimator.ofInt(heightExpanded, heightCollapsed);
            collapseAnimator.addUpdateListener(animation -> {
                final ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (int)animation.getAnimatedValue();
                setLayoutParams(layoutParams);
                // Opacity falls as the height shrinks, reaching 0 together with height 0.
                setAlpha(1 - animation.getAnimatedFraction());
            });
            collapseAnimator.addListener(UserDetailAnimationView.this);
            collapseAnimator.setDuration(TIME_LONG);
            collapseAnimator.start();

            animateColors(tabLayout, white, gray);
            totalLayout.animate().alpha(0).setDuration(TIME_MINI).start();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Set here rather than in animateIn and animateOut, so the guard covers exactly the life
        // of the height animator.
        animating = true;

        // Making the panel visible is needed because a previous collapse left it INVISIBLE.
        if (animatorState == State.SHOWING) {
            setVisibility(VISIBLE);
            showSet.start();
        } else if (animatorState == State.HIDING) {
            hideSet.start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animating = false;

        if (animatorState == State.HIDING) {
            // Only after a collapse: the height is already 0 here, and INVISIBLE also keeps the
            // panel from drawing or taking touches.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    private void setBackgroundCustom() {
        // A non-empty cover image URL is loaded as is, without Glide's transformation. Otherwise
        // the accent colour fills the cover, and that colour is 0 until setAccentColor runs.
        if (user != null && !TextUtils.isEmpty(user.coverImage())) {
            final RequestOptions opts = new RequestOptions()
                .dontTransform();
            Glide.with(getContext()).load(user.coverImage()).apply(opts).into(cover);
        } else {
            cover.setBackgroundColor(color);
        }
    }

    private void animateColors(final SmartTabLayout tabLayout, int prev, int curr) {
        ValueAnimator colorAnimation = new ValueAnimator();
        // ArgbEvaluator blends each colour channel separately, so gray to white passes through
        // lighter grays instead of the stray colours that plain integer interpolation gives. The
        // blend lasts 100 ms.
        colorAnimation.setIntValues(prev, curr);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.addUpdateListener(valueAnimator -> tabLayout.setBackgroundColor((int) valueAnimator.getAnimatedValue()));
        colorAnimation.setDuration(TIME_MINI * 2);
        colorAnimation.start();
    }

    private AnimatorSet setUpSet(float alpha, int delay, int duration) {
        // set up all the animation objects
        ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(button, "alpha", alpha);
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(name, "alpha", alpha);
        ObjectAnimator subtitleAnimator = ObjectAnimator.ofFloat(handle, "alpha", alpha);
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(icon, "alpha", alpha);

        // add them to an animator set for coordinated timing
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                buttonAnimator,
                titleAnimator,
                subtitleAnimator,
                iconAnimator);
        animatorSet.setStartDelay(delay);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

}
