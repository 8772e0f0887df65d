/*
 * Shows a short-lived, toast-like message as a full-size overlay inside an activity's content or
 * inside a given ViewGroup. A constructor or one of the static makeText factories creates it. The
 * chained with* setters only store values, and show() reads them once to style the bound views,
 * post the auto-hide timer, attach the view and fade it in. hide() fades it out and removes it
 * from its parent, so every setter must be called before show() to take effect.
 */
package com.pelbetra.base.views;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.utils.AndroidUtils;

/**
 * Only code constructors exist, so the lint check for the standard XML-inflation view constructors
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
public class HoneyToast extends RelativeLayout {
  // Constants

  private static final int TIME_SHORT_MS = 2000;
  /**
   * Auto-hide delays counted from show(): SHORT posts hide() after 2000 ms and LONG after 3500 ms.
   * The 200 ms fade below, used for both showing and hiding, runs inside that time.
   */
  private static final int TIME_LONG_MS = 3500;
  private static final int TIME_ANIMATION_MS = 200;

  // Resources

  @BindView(R.id.view_honey_toast_loaf_root)
  protected RelativeLayout loafRoot;

  /**
   * loafRoot receives the gravity and loses its padding for a ViewGroup host, loafWrap carries the
   * tinted background, and loafText holds the text and icon.
   */
  @BindView(R.id.view_honey_toast_loaf_wrap)
  protected RelativeLayout loafWrap;

  @BindView(R.id.view_honey_toast_loaf_text)
  protected TextView loafText;

  // Data

  private Context context;
  private String text;
  private int textColor = Color.WHITE;
  private int layoutGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
  @ColorInt
  private int backgroundColor = 0xCC000000;
  private Duration duration = Duration.SHORT;
  private boolean shadow;
  private Drawable drawable;
  /**
   * At most one of activity or layout is set, depending on the constructor, and show() picks the
   * attach target from whichever is non-null.
   */
  @Nullable private Activity activity;
  @Nullable private ViewGroup layout;

  // Constructor

  public HoneyToast(Activity activity) {
    super(activity);
    // With a null activity, init() is skipped and both activity and context stay null.
    if (activity != null) {
      this.activity = activity;
      // Inflation, strings and drawables use the application context here, while the ViewGroup
      // constructor uses the layout's own context.
      this.context = activity.getApplicationContext();
      init();
    }
  }

  public HoneyToast(Fragment fragment) {
    super(fragment.getActivity());
    if (fragment.getActivity() != null) {
      this.activity = fragment.getActivity();
      this.context = activity.getApplicationContext();
      init();
    }
  }

  public HoneyToast(ViewGroup layout) {
    super(layout.getContext());
    this.layout = layout;
    this.context = layout.getContext();
    init();
  }

  private void init() {
    // Inflating with attachToRoot true puts the layout's children directly inside this
    // RelativeLayout, and bind(this, this) then fills the @BindView fields from this view's own
    // tree.
    LayoutInflater.from(context).inflate(R.layout.view_honey_toast, this, true);
    ButterKnife.bind(this, this);

    setAlpha(0f);
  }

  // Setters

  public HoneyToast withText(@StringRes int textId) {
    withText(context.getString(textId));
    return this;
  }

  public HoneyToast withText(String text) {
    this.text = text;
    return this;
  }

  public HoneyToast withTextColor(@ColorInt int color) {
    this.textColor = color;
    return this;
  }

  public HoneyToast withGravity(int gravity) {
    this.layoutGravity = gravity;
    return this;
  }

  public HoneyToast withBackgroundColor(@ColorInt int color) {
    this.backgroundColor = color;
    return this;
  }

  public HoneyToast withShadow(boolean shadow) {
    this.shadow = shadow;
    return this;
  }

  public HoneyToast withIcon(@DrawableRes int resId) {
    withIcon(ContextCompat.getDrawable(context, resId));
    return this;
  }

  public HoneyToast withIcon(Drawable drawable) {
    this.drawable = drawable;
    return this;
  }

  public HoneyToast withDuration(Duration duration) {
    this.duration = duration;
    return this;
  }

  /**
   * Styling runs first because it needs only the bound views. The hide timer is posted while the
   * view is still detached; View queues such posts and starts their delay once it is attached.
   */
  public void show() {
    constructGravity(layoutGravity);
    constructBackground(context, backgroundColor, shadow);
    constructText(text, textColor);
    constructIcon(drawable, textColor);
    constructTimer(duration, this);

    if (activity != null) {
      activity.addContentView(this, new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    } else if (layout != null) {
      // Inside a plain ViewGroup the root padding is cleared so the content sits against the
      // layout's edges. The activity path keeps the padding from the layout resource.
      loafRoot.setPadding(0, 0, 0, 0);
      layout.addView(this, new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    } else {
      throw new RuntimeException("HoneyToast needs a non null Activity, Fragment, or ViewGroup");
    }

    animate().alpha(1f).setDuration(TIME_ANIMATION_MS).start();
  }

  public void hide() {
    // The parent is read only when the fade ends, and a null parent means the view is already
    // detached, so nothing is removed.
    animate().alpha(0f).setListener(new BaseAnimatorListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        final ViewGroup parent = ((ViewGroup) getParent());

        if (parent != null) {
          parent.removeView(HoneyToast.this);
        }
      }
    }).setDuration(TIME_ANIMATION_MS).start();
  }

  // Constructors

  private void constructGravity(int gravity) {
    loafRoot.setGravity(gravity);
  }

  private void constructBackground(Context context, @ColorInt int color, boolean shadow) {
    // Both drawable resources must be layer-lists for this cast, and shadow selects
    // bg_honey_toast_shadow.
    final LayerDrawable drawable = ((LayerDrawable) ContextCompat.getDrawable(context, shadow ?
        R.drawable.bg_honey_toast_shadow : R.drawable.bg_honey_toast));

    if (drawable != null) {
      // SRC_ATOP paints the color only where the layers already have pixels, so the shape is kept
      // while the color changes.
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    loafWrap.setBackground(drawable);
  }

  private void constructText(String text, @ColorInt int textColor) {
    loafText.setText(text);
    loafText.setTextColor(textColor);
  }

  private void constructIcon(Drawable drawable, @ColorInt int iconColor) {
    if (drawable != null) {
      // The icon is tinted with the text color and placed to the left of the text with an 8 dp
      // gap. Without a drawable the text view is left unchanged.
      drawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
      loafText.setCompoundDrawablePadding(AndroidUtils.dpToPx(8));
      loafText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
  }

  private void constructTimer(Duration toastDuration, HoneyToast honeyToast) {
    // duration must not be null, because switching on a null enum throws NullPointerException.
    // Both enum values are handled, so any non-null duration posts a hide.
    switch (toastDuration) {
      case SHORT:
        postDelayed(honeyToast::hide, TIME_SHORT_MS);
        break;
      case LONG:
        postDelayed(honeyToast::hide, TIME_LONG_MS);
        break;
    }
  }

  // Static

  public static HoneyToast makeText(Activity activity, @StringRes int textId) {
    // The makeText overloads default to SHORT and resolve string ids through the host before
    // delegating to the String variant. They return the configured toast unshown, so the caller
    // still calls show().
    return makeText(activity, textId, Duration.SHORT);
  }

  public static HoneyToast makeText(Activity activity, @StringRes int textId, Duration duration) {
    return makeText(activity, activity.getString(textId), duration);
  }

  public static HoneyToast makeText(Activity activity, String text) {
    return makeText(activity, text, Duration.SHORT);
  }

  public static HoneyToast makeText(Activity activity, String text, Duration duration) {
    return new HoneyToast(activity)
        .withText(text)
        .withDuration(duration);
  }

  public static HoneyToast makeText(Fragment fragment, @StringRes int textId) {
    return makeText(fragment, textId, Duration.SHORT);
  }

  public static HoneyToast makeText(Fragment fragment, @StringRes int textId, Duration duration) {
    return makeText(fragment, fragment.getString(textId), duration);
  }

  public static HoneyToast makeText(Fragment fragment, String text) {
    return makeText(fragment, text, Duration.SHORT);
  }

  public static HoneyToast makeText(Fragment fragment, String text, Duration duration) {
    return new HoneyToast(fragment)
        .withText(text)
        .withDuration(duration);
  }

  public static HoneyToast makeText(ViewGroup layout, @StringRes int textId) {
    return makeText(layout, textId, Duration.SHORT);
  }

  public static HoneyToast makeText(ViewGroup layout, @StringRes int textId, Duration duration) {
    return makeText(layout, layout.getContext().getString(textId), duration);
  }

  public static HoneyToast makeText(ViewGroup layout, String text) {
    return makeText(layout, text, Duration.SHORT);
  }

  public static HoneyToast makeText(ViewGroup layout, String text, Duration duration) {
    return new HoneyToast(layout)
        .withText(text)
        .withDuration(duration);
  }

  // Duration

  public enum Duration {
    SHORT,
    LONG
  }
}
