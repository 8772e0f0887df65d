/*
 * A bottom bar of five image buttons whose positions in tabButtons match the TAB_ constants.
 * Clicks go through onTabClick, which tells the listener, records currentTab, and tints the chosen
 * tab with accentColor and the others gray. The create tab only notifies and tints without
 * changing currentTab, so drawLastTab can restore the previous highlight. The profile button shows
 * the user's icon, and its highlight is drawn on the surrounding circle border. No click does
 * anything until setListener is called.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import io.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TabBarView extends RelativeLayout {

  /**
   * Source-only marker for int tab indices; it lists no values and adds no check.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Tab {

  }

  public static final int TAB_FEED = 0;
  public static final int TAB_DISCOVER = 1;
  public static final int TAB_CREATE = 2;
  public static final int TAB_ACTIVITY = 3;
  public static final int TAB_PROFILE = 4;
  /**
   * The order must stay in step with the TAB_ constants, which are used as indices into this
   * array.
   */
  @BindViews({
      R.id.view_tab_bar_feed,
      R.id.view_tab_bar_discover,
      R.id.view_tab_bar_create,
      R.id.view_tab_bar_activity,
      R.id.view_tab_bar_user
  })
  protected AppCompatImageButton[] tabButtons;
  @BindView(R.id.view_tab_bar_user_border)
  protected CircleView border;
  @BindView(R.id.view_tab_bar_activity_bubble)
  protected LinearLayout bubble;
  protected TabBarListener listener;
  /**
   * Stays 0, which is transparent, until setAccentColor is called.
   */
  @ColorInt
  private int accentColor;
  private int currentTab;

  public TabBarView(Context context) {
    this(context, null);
  }

  public TabBarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View root = inflater.inflate(R.layout.view_tab_bar, this);
    ButterKnife.bind(this, root);
    this.currentTab = 0;
  }

  public void setCurrentTab(int currentTab) {
    this.currentTab = currentTab;
  }

  public void setListener(TabBarListener listener) {
    this.listener = listener;
  }

  public void setAccentColor(@ColorInt int color) {
    this.accentColor = color;
  }

  public void setUser(User user) {
    // Loads the square icon into the profile button with Glide; user and its icon must be non-null
    // or this throws.
    Glide.with(getContext()).load(user.getIcon().getSquare()).into(tabButtons[TabBarView.TAB_PROFILE]);
  }

  /**
   * Example: tabNum 1 tints discover with accentColor and gives feed, create, activity and the
   * profile border the gray color.
   */
  public void drawColorFilter(@Tab int tabNum) {
    int grayColor = getResources().getColor(R.color.view_tab_bar_gray);
    for (int i = 0; i < tabButtons.length; ++i) {
      int color = grayColor;
      if (i == tabNum) {
        color = accentColor;
      }
      // the profile tab shows the user icon, so its border is tinted instead
      if (i == TAB_PROFILE) {
        border.setBorderColor(color);
      } else {
        tabButtons[i].setColorFilter(color);
      }
    }
  }

  public void drawActivityCount(int count) {
    // Only zero versus non-zero matters; the count itself is not shown.
    int bubbleColor = ContextCompat.getColor(getContext(), count == 0 ? R.color.view_tab_bar_gray : R.color.notification_color);
    bubble.setBackgroundColor(bubbleColor);
  }

  public void drawTabBar(boolean show) {
    setVisibility(show ? VISIBLE : GONE);
  }

  /**
   * Redraws the highlight for currentTab, for example after a create click drew TAB_CREATE.
   */
  public void drawLastTab() {
    drawColorFilter(currentTab);
  }

  public int getCurrentTab() {
    return currentTab;
  }

  @OnClick(R.id.view_tab_bar_feed)
  public void onFeedClick() {
    onTabClick(TAB_FEED);
  }

  @OnClick(R.id.view_tab_bar_discover)
  public void onDiscoverClick() {
    onTabClick(TAB_DISCOVER);
  }

  @OnClick(R.id.view_tab_bar_create)
  public void onCreateClick() {
    // Unlike onTabClick, this does not set currentTab.
    if (listener == null) return;
    listener.onTabCreateSelected();
    drawColorFilter(TAB_CREATE);
  }

  @OnClick(R.id.view_tab_bar_activity)
  public void onActivityClick() {
    onTabClick(TAB_ACTIVITY);
  }

  @OnClick(R.id.view_tab_bar_user)
  public void onProfileClick() {
    onTabClick(TAB_PROFILE);
  }

  @OnLongClick(R.id.view_tab_bar_user)
  public boolean onProfileLongClick() {
    // Consumes the long click only when a listener exists; otherwise it returns false so the event
    // is not handled here.
    if (listener != null) {
      listener.onTabLongSelected(TAB_PROFILE);
      return true;
    }
    return false;
  }

  public void onTabClick(int tabNum) {
    // TAB_CREATE is ignored here because onCreateClick handles it.
    if (listener == null || tabNum == TAB_CREATE) return;

    // The listener runs before currentTab changes, so getCurrentTab still returns the previous tab
    // inside the callback.
    listener.onTabSelected(tabNum);
    currentTab = tabNum;
    drawColorFilter(tabNum);
  }

  @OnTouch(R.id.view_tab_bar_activity_bubble)
  public boolean onTouch(View p0) {
    // Consumes every touch on the bubble so it is not passed on.
    return true;
  }

  public interface TabBarListener {

    void onTabCreateSelected();

    void onTabSelected(int tabNum);

    void onTabLongSelected(int tabNum);

  }
}
