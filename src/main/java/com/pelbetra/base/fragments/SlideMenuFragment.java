/*
 * Runs the slide-out navigation drawer: a header with the user's cover, icon, names and stats,
 * community-tinted primary buttons, a list of group tags and server-defined menu links, with each
 * tap routed to another screen. newInstance stores the user id, and onCreateView binds views,
 * injects dependencies, attaches the presenter with that id and casts the host activity to both
 * listener types. Every onResume calls reload, which asks the presenter for community, user,
 * groups and menu items, and the overridden draw methods render them. Each button handler logs a
 * "slideout_closed" event carrying an "action" entry, then closes the drawer through the
 * DrawerListener.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.LanteniaActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.listeners.DrawerListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.MenuItem;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.GroupMenuTagView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.text.WordUtils;

public class SlideMenuFragment extends InjectedFragment<SlideMenuContract.Presenter>
    implements SlideMenuContract.View {
  private static final String TAG = "SlideMenuFragment";
  /**
   * Argument key prefixed with TAG so it cannot clash with other fragments' argument keys.
   */
  private static final String EXTRA_USER_ID = TAG + ".user_id";

  @BindView(R.id.fragment_slide_menu_container) protected RelativeLayout container;
  @BindView(R.id.fragment_slide_menu_background_image) protected AppCompatImageView backgroundImage;
  @BindView(R.id.fragment_slide_menu_background_triangle) protected View backgroundTriangle;
  @BindView(R.id.fragment_slide_menu_user_icon) protected AppCompatRoundedImageView userIcon;
  @BindView(R.id.fragment_slide_menu_name) protected TextView name;
  @BindView(R.id.fragment_slide_menu_username) protected TextView username;
  @BindView(R.id.fragment_slide_menu_stats_added) protected TextView statsAdded;
  @BindView(R.id.fragment_slide_menu_stats_notifying) protected TextView statsNotifying;
  @BindView(R.id.fragment_slide_menu_btn_groups) protected TextView groupsButton;
  @BindView(R.id.fragment_slide_menu_btn_members) protected TextView membersButton;
  @BindView(R.id.fragment_slide_menu_groups_container) protected LinearLayout groupsContainer;
  @BindView(R.id.fragment_slide_menu_groups_divider) protected View groupsDivider;
  @BindView(R.id.fragment_slide_menu_custom_menu_items) protected LinearLayout customMenuItems;

  /**
   * Same ids as onPrimaryButtonClick; drawCommunity tints every one of these with the community
   * accent colour.
   */
  @BindViews(
      { R.id.fragment_slide_menu_btn_profile,
          R.id.fragment_slide_menu_btn_members,
          R.id.fragment_slide_menu_btn_groups,
          R.id.fragment_slide_menu_btn_invite,
          R.id.fragment_slide_menu_btn_control_center
      }) protected TextView[] buttonsPrimary;

  @BindViews(
      { R.id.fragment_slide_menu_terms_of_service,
          R.id.fragment_slide_menu_privacy_policy,
          R.id.fragment_slide_menu_data_policy,
          R.id.fragment_slide_menu_help_center,
          R.id.fragment_slide_menu_log_out,
      }) protected TextView[] buttonsSecondary;

  /**
   * The host activity must implement this, because onCreateView casts getActivity() to it.
   */
  public interface SlideMenuListener {
    void onProfileClicked();
  }

  protected SlideMenuListener listener;
  protected DrawerListener drawerListener;

  @Inject TipTool tipTool;

  /**
   * The id goes into the arguments Bundle, not a field, so it is still there when the system
   * recreates the fragment; getUserId reads it back.
   */
  public static SlideMenuFragment newInstance(String userId) {
    SlideMenuFragment fragment = new SlideMenuFragment();

    Bundle args = new Bundle();
    args.putString(EXTRA_USER_ID, userId);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_slide_menu, container, false);
    // Views are bound before injection and before the presenter is attached, so they exist if the
    // presenter calls a draw method right away.
    ButterKnife.bind(this, view);
    // presenter and tipTool stay null until this runs, so it must come before the presenter call
    // below.
    getViewComponent().inject(this);

    presenter.onViewAttached(this, getUserId());
    // Both casts throw ClassCastException unless the host activity implements SlideMenuListener
    // and DrawerListener.
    listener = (SlideMenuListener) getActivity();
    drawerListener = (DrawerListener) getActivity();

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Refetching on every resume keeps header, groups and links current after returning from a
    // screen the drawer opened.
    reload();
  }

  /**
   * Returns PAUSE as the terminal lifecycle event, which pairs with the fresh fetch in onResume.
   */
  @Override protected FragmentEvent getTerminalEvent() {
    return FragmentEvent.PAUSE;
  }

  public void showTips() {
    tipTool.showFor(getContext(), container, false);
  }

  public void reload() {
    // The presenter is torn down first, then the four fetches are issued in this order.
    presenter.onViewDestroyed();
    presenter.getCommunity();
    presenter.getUser();
    presenter.getGroups();
    presenter.getMenuItems();
  }

  @Override public void drawUser(User user) {
    // Glide needs an attached context, so image loads are skipped when detached; the text below is
    // still set.
    if (isAdded() && getContext() != null) {
      if (!TextUtils.isEmpty(user.coverImage())) {
        Glide.with(getContext())
            .load(user.coverImage())
            .into(backgroundImage);
      }

      // Raises the icon above the cover image in the RelativeLayout's drawing order.
      userIcon.bringToFront();
      if (!TextUtils.isEmpty(user.getSquareIcon()) && isAdded()) {
        Glide.with(getContext())
            .load(user.getSquareIcon())
            .into(userIcon);
      }
    }

    name.setText(user.getNamedDisplay());
    username.setText(user.getUsernameDisplay());

    addImageToTextView(statsAdded, R.drawable.ic_checkmark_circle);
    // Verified users show the adjusted followings count under the followers label, and others show
    // the adjusted follows count. The two leading spaces set the text off from the compound icon,
    // and boldNumbersInString bolds the part after the colon.
    statsAdded.setText(
        user.isVerified() ? boldNumbersInString(
            "  " + getString(R.string.followers_count, HumanNumbers.format(user.getAdjustedFollowingsCount())))
            : boldNumbersInString("  " + getString(R.string.following_count, HumanNumbers.format(user.getAdjustedFollowsCount()))));

    addImageToTextView(statsNotifying, R.drawable.ic_subscribed_clear);
    statsNotifying.setText(
        boldNumbersInString("  " + getString(R.string.notifying, String.valueOf(user.getSubscribersCount()))));

    boolean userVerified = user.isVerified();
    // Verified users get a 175dp header and see the triangle and the notifying stat; others get
    // 150dp with both hidden.
    backgroundImage.getLayoutParams().height = AndroidUtils.dpToPx(userVerified ? 175 : 150);
    backgroundTriangle.setVisibility(userVerified ? View.VISIBLE : View.GONE);
    statsNotifying.setVisibility(userVerified ? View.VISIBLE : View.GONE);
  }

  @Override public void drawCommunity(Community community) {
    // The accent colour fills the cover area behind the image, so it shows while the cover loads
    // or when the user has none.
    backgroundImage.setBackgroundColor(community.getAccentColor());

    // The string resource is passed as a key to the community's translation for the current
    // locale, and the result is capitalized.
    groupsButton.setText(
        StringUtils.capitalize(
            community.getTranslation(
                    getString(R.string.groups), AndroidUtils.getLocale(getContext()))));

    membersButton.setText(
        StringUtils.capitalize(
            community.getTranslation(
                    getString(R.string.members), AndroidUtils.getLocale(getContext()))));

    View view = getView();
    // getView() is null before the view exists or after it is destroyed, and then the visibility
    // updates are skipped.
    if (view != null) {
      view.findViewById(R.id.fragment_slide_menu_btn_groups).setVisibility(
          community.getHasGroup() ? View.VISIBLE : View.GONE);
      // The presenter supplies a View visibility constant directly.
      view.findViewById(R.id.fragment_slide_menu_btn_control_center).setVisibility(
          presenter.getControlCenterVisibility());
    }

    for (TextView button : buttonsPrimary) {
      button.setTextColor(community.getAccentColor());
    }
  }

  @Override public void drawGroups(List<Group> groups) {
    // Cleared first so repeated reloads don't append duplicate tags.
    groupsContainer.removeAllViews();
    for (final Group group : groups) {
      // Tapping a tag opens that group's screen, logs "group_open" with the group id and origin
      // "slide_out", then closes the drawer.
      GroupMenuTagView groupMenuTagView = new GroupMenuTagView(getContext(), group, view -> {
        getContext().startActivity(IntentFactory.group(getContext(), group.id, null));

        Map<String, Object> metadata = new HashMap<>();
        metadata.put("group_id", group.id);
        metadata.put("origin", "slide_out");
        presenter.logEvent("group_open", metadata);

        closeMenu();
      });
      groupsContainer.addView(groupMenuTagView);
    }

    // An empty list hides both the tag container and its divider.
    int visibility = groups.isEmpty() ? View.GONE : View.VISIBLE;
    groupsContainer.setVisibility(visibility);
    groupsDivider.setVisibility(visibility);
  }

  @Override public void drawCustomMenuItems(Community community, List<MenuItem> menuItems) {
    customMenuItems.removeAllViews();
    LinearLayout.LayoutParams layoutParams;

    for (MenuItem menuItem : menuItems) {
      // Each item gets its own params: wrap content, 20dp side margins and a 12dp bottom margin.
      layoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);

      layoutParams.setMargins(AndroidUtils.dpToPx(20), 0, AndroidUtils.dpToPx(20),
          AndroidUtils.dpToPx(12));

      TextView item = new TextView(getContext());
      item.setLayoutParams(layoutParams);
      // The locale here comes from the resources configuration, and WordUtils.capitalize
      // upper-cases the first letter of every whitespace-separated word.
      item.setText(
          WordUtils.capitalize(
              community.getTranslation(
                  menuItem.translationKey, getResources().getConfiguration().locale)));
      item.setTextColor(community.getAccentColor());
      item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
      // Each item captures its own url and external flag for onUrl.
      item.setOnClickListener(v -> onUrl(menuItem.url, menuItem.external));

      customMenuItems.addView(item);
    }
  }

  @OnClick(
      { R.id.fragment_slide_menu_btn_profile,
          R.id.fragment_slide_menu_btn_members,
          R.id.fragment_slide_menu_btn_groups,
          R.id.fragment_slide_menu_btn_invite,
          R.id.fragment_slide_menu_btn_control_center
      }) public void onPrimaryButtonClick(TextView button) {
    // This can be null if the community was not cached yet; invite and control center check it
    // before use.
    Community community = presenter.getCachedCommunity();

    Map<String, Object> metadata = new HashMap<>();
    // Preset so the logged event always has an action, even when no branch changes it, as with a
    // profile tap while listener is null.
    metadata.put("action", "no_action");

    switch (button.getId()) {
      case R.id.fragment_slide_menu_btn_profile:
        if (listener != null) {
          metadata.put("action", "profile");
          listener.onProfileClicked();
        }
        break;
      case R.id.fragment_slide_menu_btn_groups:
        metadata.put("action", "search");
        metadata.put("type", "groups");
        startActivity(IntentFactory.search(getContext(), SearchActivity.Tab.GROUP));
        break;
      case R.id.fragment_slide_menu_btn_members:
        metadata.put("action", "search");
        metadata.put("type", "members");
        startActivity(IntentFactory.search(getContext(), SearchActivity.Tab.MEMBER));
        break;
      case R.id.fragment_slide_menu_btn_invite:
        // The tip is marked seen on every invite tap, even when the community is not cached yet
        // and the branch stops early.
        tipTool.markAsSeen(getString(R.string.tip_slideout_menu_invite));

        metadata.put("action", "invite");
        if (community == null) {
          break;
        }
        // With the control center visible, invite opens the community's member-invite route in the
        // browser; otherwise it goes to IntentFactory.invite with the community name and cached
        // user.
        if (presenter.getControlCenterVisibility() == View.VISIBLE) {
          startActivity(
              IntentFactory.browser(getActivity(), community.getRoute("control_center_members_invite_url")));
        } else {
          IntentFactory.invite(getActivity(), community.getName(), presenter.getCachedUser());
        }
        break;
      case R.id.fragment_slide_menu_btn_control_center:
        metadata.put("action", "control_center");
        if (community != null) {
          startActivity(IntentFactory.browser(getContext(), community.getRoute("control_center_url")));
        }
        break;
    }

    // Reached by every branch, including the early break, so every tap logs and closes the drawer.
    presenter.logEvent("slideout_closed", metadata);
    closeMenu();
  }

  @OnClick(
      { R.id.fragment_slide_menu_terms_of_service,
          R.id.fragment_slide_menu_privacy_policy,
          R.id.fragment_slide_menu_help_center,
          R.id.fragment_slide_menu_data_policy,
          R.id.fragment_slide_menu_settings,
          R.id.fragment_slide_menu_log_out
      }) public void onSecondaryButtonClick(TextView button) {
    Map<String, Object> metadata = new HashMap<>();
    metadata.put("action", "no_action");

    switch (button.getId()) {
      case R.id.fragment_slide_menu_terms_of_service:
        metadata.put("action", "terms_of_service");
        startActivity(IntentFactory.terms(getContext(), true));
        break;
      case R.id.fragment_slide_menu_privacy_policy:
        metadata.put("action", "privacy_policy");
        startActivity(IntentFactory.privacyPolicy(getContext()));
        break;
      case R.id.fragment_slide_menu_help_center:
        metadata.put("action", "help_center");
        if (presenter.getCachedCommunity() != null) {
          startActivity(IntentFactory.browser(getContext(), presenter.getCachedCommunity().getHelpCenterUrl()));
        }
        break;
      case R.id.fragment_slide_menu_data_policy:
        metadata.put("action", "data_policy");
        startActivity(IntentFactory.dataPolicy(getContext()));
        break;
      case R.id.fragment_slide_menu_settings:
        metadata.put("action", "settings");
        startActivity(IntentFactory.settings(getContext()));
        break;
      case R.id.fragment_slide_menu_log_out:
        // Log-out records a separate "logged_out" event before "slideout_closed". The cast throws
        // unless the host activity is a LanteniaActivity.
        presenter.logEvent("logged_out", null);
        metadata.put("action", "log_out");
        ((LanteniaActivity) getActivity()).onUnauthorized();
        break;
    }

    presenter.logEvent("slideout_closed", metadata);
    closeMenu();
  }

  public void onUrl(String url, boolean external) {
    // Without a context the fragment is detached, and the tap does nothing.
    if (getContext() != null) {
      startActivity(
          external ? new Intent(Intent.ACTION_VIEW, Uri.parse(url)) : IntentFactory.browser(
              getContext(), url));
    }
  }

  private void closeMenu() {
    if (drawerListener != null) {
      // false with Gravity.START asks the host to hide the start-edge drawer.
      drawerListener.drawerVisibility(false, Gravity.START);
    }
  }

  private String getUserId() {
    // Assumes arguments were set, as newInstance does; a missing key yields an empty string.
    return getArguments().getString(EXTRA_USER_ID, "");
  }

  private void addImageToTextView(TextView textView, int drawableId) {
    Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);

    if (drawable != null) {
      // SRC_IN paints the icon's shape solid white, keeping its alpha. setBounds is needed because
      // setCompoundDrawables draws at the drawable's own bounds, here 15dp square.
      drawable.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN));
      drawable.setBounds(0, 0, AndroidUtils.dpToPx(15), AndroidUtils.dpToPx(15));

      textView.setCompoundDrawables(drawable, null, null, null);
    }
  }

  // Bolds everything after the first colon (the count part of the stats text)
  private SpannableString boldNumbersInString(String string) {
    // For "  abc: 12" the colon is at 5, so the bold span covers 6 to 9, " 12". With no colon,
    // indexOf gives -1, the start becomes 0, and the whole string is bolded.
    int indexOfNumberStart = string.indexOf(":") + 1;
    int indexOfNumberEnd = string.length();
    SpannableString statsText = new SpannableString(string);
    statsText.setSpan(
        new StyleSpan(Typeface.BOLD), indexOfNumberStart, indexOfNumberEnd, 0);

    return statsText;
  }
}
