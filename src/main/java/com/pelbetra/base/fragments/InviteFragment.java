/*
 * Shows an invite step for the current community. It has a share box with the community slug and
 * an icon tinted in the root community's accent color, plus a header, an info paragraph and an
 * action button. onViewCreated binds views, injects and attaches the presenter and styles the
 * fixed parts. The community-specific text is filled in, and an analytics event logged, each time
 * the page becomes visible to the user. The share box opens a plain-text share chooser, the info
 * paragraph opens the control center route in a browser, and the action button posts a
 * main-navigation reset event.
 */
package com.pelbetra.base.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.InviteContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InviteFragment extends InjectedFragment<InviteContract.Presenter> implements InviteContract.View {

  private static final String TAG = "InviteFragment";
  public static final String  EXTRA_PREV_PAGE   = "InviteFragment.extra_prev_page";
  public static final String  EXTRA_NEXT_PAGE   = "InviteFragment.extra_next_page";
  public static final String  EXTRA_NAV_TOTAL   = "InviteFragment.extra_nav_total";
  public static final String  EXTRA_NAV_ACTIVE  = "InviteFragment.extra_nav_current";

  @BindView(R.id.fragment_invite_nav)           protected HoneyNavigationView navBar;
  @BindView(R.id.fragment_invite_link_url)      protected TextView            shareLink;
  @BindView(R.id.fragment_invite_link_box)      protected RoundRectView       shareBox;
  @BindView(R.id.fragment_invite_link_box_icon) protected ImageView           shareIcon;
  @BindView(R.id.fragment_invite_link_detail)   protected TextView            shareDetail;
  @BindView(R.id.fragment_invite_header)        protected TextView            txtHeader;
  @BindView(R.id.fragment_invite_info)          protected TextView            txtInfo;
  @BindView(R.id.fragment_invite_sub_action)    protected TextView            btnSubAction;
  @BindView(R.id.fragment_invite_action)        protected HoneyActionView     btnAction;

  private int prevPage;
  private int nextPage;
  private int navTotal;
  private int navActive;

  /**
   * Puts all four numbers in the argument bundle rather than in fields, so they are restored when
   * the fragment is re-created; onCreate reads them back.
   */
  public static InviteFragment newInstance(int prevPage, int nextPage, int navTotal, int navActive) {
    InviteFragment fragment   = new InviteFragment();
    Bundle arguments          = new Bundle();

    arguments.putInt(EXTRA_PREV_PAGE, prevPage);
    arguments.putInt(EXTRA_NEXT_PAGE, nextPage);
    arguments.putInt(EXTRA_NAV_TOTAL, navTotal);
    arguments.putInt(EXTRA_NAV_ACTIVE, navActive);

    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_invite, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    // Order matters here: views must be bound and the presenter injected before onViewAttached and
    // setUpView, both of which use the presenter and the bound views.
    ButterKnife.bind(this, view);
    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    setUpView();

    // A host activity that implements FragmentViewAttachedListener is told once the view is fully
    // set up; any other host is not notified.
    if (getActivity() instanceof FragmentViewAttachedListener) {
      ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();

    if (arguments != null) {
      prevPage  = arguments.getInt(EXTRA_PREV_PAGE);
      nextPage  = arguments.getInt(EXTRA_NEXT_PAGE);
      navTotal  = arguments.getInt(EXTRA_NAV_TOTAL);
      navActive = arguments.getInt(EXTRA_NAV_ACTIVE);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // The presenter is only set by injection in onViewCreated, so a visibility hint that arrives
    // before the view exists skips this block entirely.
    if (isVisibleToUser && presenter != null && getActivity() != null) {
      Drawable drawable       = null;
      Map<String, Object> map = new HashMap<>();
      Community root          = presenter.getRootCommunity();
      Community community     = presenter.getCommunity();
      Locale locale           = getResources().getConfiguration().locale;
      String rootName         = root.getTranslation("micro_community_name", locale).toLowerCase();
      String rootMembers      = root.getTranslation(getString(R.string.members), locale);

      // mutate gives this drawable its own state, so the white color filter does not tint other
      // places that load the same share icon.
      if ((drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_share)) != null) {
        drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
      }

      shareIcon.setImageDrawable(drawable);
      shareIcon.setBackgroundColor(root.getAccentColor());
      shareLink.setText(presenter.getCommunity().getSlug());
      shareDetail.setText(getString(R.string.fragment_invite_info_detail, rootName));

      String info     = getString(R.string.fragment_invite_info_text, community.getName(), rootName);
      String link     = getString(R.string.fragment_invite_info_link, rootMembers, rootName);
      // The info sentence and the link text are joined by one space and then colored separately.
      SpannableString string = new SpannableString(String.format(locale, "%s %s", info, link));

      // The span starts one past the info text to skip the joining space. For example, info "abc"
      // (3 chars) and link "de" (2 chars) give "abc de", and the span runs from index 4 to 6,
      // coloring only "de" in the community's accent color.
      string.setSpan(new ForegroundColorSpan(community.getAccentColor()), info.length() + 1, info.length() + 1 + link.length(), 0);
      txtInfo.setText(string);

      // Analytics
      map.put("flow_type", "invite");
      presenter.logEvent("micro_network_invite_viewed", map);
    }
  }

  @OnClick(R.id.fragment_invite_action)
  protected void onClickAction() {
    // Pushes a NAVIGATION_RESET_MAIN event onto the application-wide stream instead of navigating
    // directly, leaving whoever subscribes to it to act.
    PotatoApplication.stream.onNext(new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_MAIN));
  }

  @OnClick(R.id.fragment_invite_link_box)
  protected void onClickShare() {
    if (getActivity() != null) {
      // Opens the system chooser with a plain-text intent whose body comes from generateShareText;
      // nothing happens once the fragment is detached from its activity.
      ShareCompat.IntentBuilder.from(getActivity())
        .setText(generateShareText())
        .setType("text/plain")
        .startChooser();
    }
  }

  @OnClick(R.id.fragment_invite_info)
  protected void onClickControlCenter() {
    // Opens the community's control_center_url route in a browser, skipped when there is no
    // context.
    if (getContext() != null)
      startActivity(IntentFactory.browser(getContext(), presenter.getCommunity().getRoute("control_center_url")));
  }

  /**
   * Styles the parts that do not depend on visibility: navigation title, indicators and action
   * tint all use the root community's accent color.
   */
  private void setUpView() {
    Community root = presenter.getRootCommunity();

    navBar.setTitle(root.getAccentColor(), R.string.fragment_invite_title);
    navBar.setIndicators(root.getAccentColor(), 5, 4);
    txtHeader.setText(R.string.fragment_invite_header);
    btnSubAction.setText(R.string.fragment_invite_detail);
    btnAction.setTint(root.getAccentColor());
    btnAction.setText(R.string.fragment_invite_action);
  }

  /**
   * Builds the community detail as name, space, root name, and then ", position" only when a
   * position statement exists. For example, community "Oak" under root "Club" with no statement
   * gives "Oak Club". That detail is then formatted together with the download and invite routes.
   */
  private String generateShareText() {
    Locale locale                 = getResources().getConfiguration().locale;
    String rootName               = presenter.getRootCommunity().getTranslation("micro_community_name", locale);
    Community community           = presenter.getCommunity();
    String communityName          = community.getName();
    String communityPosition      = community.getTranslation("position_statement", locale);
    StringBuilder communityDetail = new StringBuilder(communityName);

    communityDetail.append(" ").append(rootName);

    // A missing translation comes back as its key
    if (!communityPosition.equals("position_statement")) {
      communityDetail.append(", ").append(communityPosition);
    }

    return getString(R.string.fragment_invite_share_text, communityDetail.toString(), community.getRoute("download_url"), rootName, community.getRoute("invite_url"));
  }

}
