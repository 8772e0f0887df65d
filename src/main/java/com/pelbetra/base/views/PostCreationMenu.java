/*
 * A menu of five post-type buttons that slides up over a dimming overlay. The toggle field holds
 * the open state. show and hide call toggle only when the state differs, and each toggle animates
 * the overlay and bar and reports the new state. Every button tap goes through selected, which
 * forwards the type key and closes the menu, but only once setUp has supplied a listener. setUp
 * hides the last button when the community has live broadcast disabled.
 */
package com.pelbetra.base.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.List;

public class PostCreationMenu extends LinearLayout {

  public static final String POST_OPTION_TEXT    = "text";
  public static final String POST_OPTION_IMAGE   = "image";
  public static final String POST_OPTION_VIDEO   = "video";
  public static final String POST_OPTION_GALLERY = "gallery";
  public static final String POST_OPTION_LIVE    = "live";

  /**
   * Under lint, parameters annotated with CreateType must be one of these five constants.
   */
  @StringDef({
      POST_OPTION_TEXT,
      POST_OPTION_IMAGE,
      POST_OPTION_VIDEO,
      POST_OPTION_GALLERY,
      POST_OPTION_LIVE
  }) public @interface CreateType {}

  /**
   * True while the menu is open. It flips right after the animation starts, not when the animation
   * ends.
   */
  private boolean  toggle;
  private OnInteractionListener listener;

  @BindView(R.id.view_post_creation_menu_overlay)
  protected View           overlay;

  @BindView(R.id.view_post_creation_menu_bar)
  protected LinearLayout   menuBar;

  @BindViews({R.id.view_post_creation_menu_text, R.id.view_post_creation_menu_image,
      R.id.view_post_creation_menu_video, R.id.view_post_creation_menu_gallery,
      R.id.view_post_creation_menu_live})
  protected List<AppCompatImageButton> menuItems;

  public PostCreationMenu(Context context) {
    this(context, null);
  }

  public PostCreationMenu(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PostCreationMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.toggle = false;

    LayoutInflater inflater = LayoutInflater.from(getContext());
    View inflatedView = inflater.inflate(R.layout.view_post_creation_menu, this);

    // Fills overlay, menuBar and menuItems and attaches the click handlers. menuItems follows the
    // id order given in BindViews.
    ButterKnife.bind(this, inflatedView);
  }

  public void setUp(@NonNull Community community, @NonNull OnInteractionListener thisListener) {
    listener = thisListener;

    if (!community.isLiveBroadcastEnabled()) {
      // This relies on the live button being last in menuItems. Reordering the BindViews ids would
      // hide a different button.
      menuItems.get(menuItems.size() - 1).setVisibility(GONE);
    }
  }

  // true if menu is open
  public boolean isShowing() {
    return toggle;
  }

  public void show() {
    if (!isShowing()) {
      toggle();
    }
  }

  public void hide() {
    if (isShowing()) {
      toggle();
    }
  }

  public void selected(@CreateType String key) {
    // Without a listener, a tap neither reports the choice nor closes the menu.
    if (listener != null) {
      listener.onPostToolSelected(key);
      hide();
    }
  }

  @OnClick(R.id.view_post_creation_menu_overlay)
  public void onOverlayClicked() {
    hide();
  }

  @OnClick(R.id.view_post_creation_menu_text)
  public void onMenuTypeTextClicked() {
    selected(POST_OPTION_TEXT);
  }

  @OnClick(R.id.view_post_creation_menu_image)
  public void onMenuTypeImageClicked() {
    selected(POST_OPTION_IMAGE);
  }

  @OnClick(R.id.view_post_creation_menu_video)
  public void onMenuTypeVideoClicked() {
    selected(POST_OPTION_VIDEO);
  }

  @OnClick(R.id.view_post_creation_menu_gallery)
  public void onMenuTypeGalleryClicked() {
    selected(POST_OPTION_GALLERY);
  }

  @OnClick(R.id.view_post_creation_menu_live)
  public void onMenuTypeLiveClicked() {
    selected(POST_OPTION_LIVE);
  }

  public void toggle() {
    // Targets come from the state before the flip. Closed gives alpha 1 and translation 0. Open
    // gives alpha 0 and moves the bar down 56 dp.
    float overlayAlpha = toggle ? 0 : 1;
    float menuPosition = toggle ? AndroidUtils.dpToPx(56) : 0;

    ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(overlay, "alpha", overlayAlpha);
    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(menuBar, "alpha", overlayAlpha);
    ObjectAnimator translateAnimator =
        ObjectAnimator.ofFloat(menuBar, "translationY", menuPosition);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(overlayAnimator, alphaAnimator, translateAnimator);
    // Overlay fade, bar fade and bar slide all run together over 175 ms.
    set.setDuration(175);
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    // When the start callback sees the closed state, the overlay becomes visible from alpha 0 so
    // it can fade in. The end callback runs after toggle has been flipped below, so it removes the
    // overlay only after a closing animation.
    set.addListener(new BaseAnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (!toggle) {
          overlay.setAlpha(0);
          overlay.setVisibility(VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (!toggle) {
          overlay.setVisibility(GONE);
        }
      }
    });
    set.start();

    // The flip happens after start, so the listener receives the new state.
    toggle = !toggle;
    if (listener != null) {
      listener.onPostToolStateChange(isShowing());
    }
  }

  public interface OnInteractionListener {

    public void onPostToolStateChange(boolean isOpen);

    public void onPostToolSelected(@CreateType String key);

  }
}
