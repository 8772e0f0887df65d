/*
 * Hosts the activities screen as a single-page tab strip. onCreateView binds the views, injects
 * and attaches the presenter, then builds the pager and its custom tab. The TextView for page 0 is
 * captured when that tab is built, so onCountUpdated can rewrite its label with the presenter's
 * notification count. Selecting a page or becoming visible resets that page's count and logs a
 * view event, and a selection also recolours the tabs. Setup has to come after injection and
 * binding because it reads both the presenter's cached community and the bound views.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.ActivityTabContract;
import com.pelbetra.base.listeners.ViewPagerSelectionListener;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.StaticViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityTabFragment extends InjectedFragment<ActivityTabContract.Presenter> implements ActivityTabContract.View {
  /*****************************
   * Constants
   *****************************/
  private static final int PAGE_ACTIVITIES = 0;

  /*****************************
   * Protected Properties
   *****************************/
  protected NotificationManagerCompat notificationManager;
  /**
   * Set by setUpTab when the tab view for page 0 is built, and null until then.
   */
  protected TextView tabActivities;
  /**
   * Kept across view recreation, so the child fragment is added only once and setUpViewPager
   * reuses the same adapter when the view is rebuilt.
   */
  protected ViewPagerAdapter adapter;

  /*****************************
   * Bound Components
   *****************************/
  @BindView(R.id.fragment_activity_tab_tab_layout)
  protected SmartTabLayout tabLayout;

  @BindView(R.id.fragment_activity_tab_view_pager)
  protected StaticViewPager viewPager;

  /*****************************
   * Lifecycle
   *****************************/
  public static ActivityTabFragment newInstance() { return new ActivityTabFragment(); }

  @Override
  public View onCreateView(
    @NonNull LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_activity_tab, container, false);
    ButterKnife.bind(this, view);
    // Injection must come before onViewAttached and the setup calls below, which all use
    // presenter.
    getViewComponent().inject(this);

    presenter.onViewAttached(this);

    setUpNotificationManager();
    setUpViewPager();
    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The adapter is still null if the hint arrives before the first onCreateView; otherwise the
    // hint is passed on to the pages.
    if (adapter != null) adapter.setUserVisibleHint(isVisibleToUser);

    // If we're visible reset the counter for the active screen
    if (isVisibleToUser && getContext() != null) {
        setUpPageCounts(viewPager.getCurrentItem());
    }
  }

  /*****************************
   * ActivityTabContract.View
   *****************************/
  @Override
  public void onCountUpdated(NotificationCounts notificationCounts) {
    tabActivities.setText(getTabString(PAGE_ACTIVITIES, notificationCounts.getActivities()));
  }

  /*****************************
   * Events
   *****************************/
  public void onCreateChat() {
    if(getContext() != null) {
      // Opens chat with an empty list, and does nothing while the fragment is detached.
      startActivity(IntentFactory.chat(getContext(), new ArrayList<>()));
    }
  }

  /*****************************
   * Setup
   *****************************/
  protected void setUpNotificationManager() {
    notificationManager = NotificationManagerCompat.from(getContext());
  }

  protected void setUpViewPager() {
    if (this.adapter == null) {
      adapter = new ViewPagerAdapter(getChildFragmentManager());
      adapter.addFragment(ActivityFragment.newInstance(), getTabString(PAGE_ACTIVITIES, 0));
    }

    viewPager.setAdapter(adapter);
    // The offscreen limit equals the page count, so every page stays alive instead of being
    // recreated on a swipe.
    viewPager.setOffscreenPageLimit(adapter.getCount());
    // Each selection resets the newly shown page's count and recolours every tab.
    viewPager.addOnPageChangeListener(new ViewPagerSelectionListener() {
      @Override
      public void onPageSelected(int position) {
        setUpPageCounts(position);
        setUpTabAnimations(position);
      }
    });

    // The tab provider is set before setViewPager, which is where SmartTabLayout builds the tab
    // views through setUpTab.
    tabLayout.setCustomTabView(this::setUpTab);
    tabLayout.setSelectedIndicatorColors(presenter.getCachedCommunity().getAccentColor());
    tabLayout.setViewPager(viewPager);
  }

  protected View setUpTab(ViewGroup container, int position, PagerAdapter adapter) {
    View view = LayoutInflater.from(container.getContext())
      .inflate(R.layout.view_pagination_item, container, false);

    TextView textView = view.findViewById(R.id.view_pagination_item_text);
    textView.setTextColor(presenter.getCachedCommunity().getAccentColor());
    textView.setText(adapter.getPageTitle(position));

    switch (position) {
      // Keeps page 0's label so later count updates can change its text.
      case PAGE_ACTIVITIES: tabActivities = textView; break;
    }

    return view;
  }

  protected void setUpPageCounts(int position) {
    Map<String, Object> properties = new HashMap<>();
    // Every logged event carries the cached user's id as user_id.
    properties.put("user_id", presenter.getCachedUser().getId());

    switch (position) {
      case PAGE_ACTIVITIES:
        presenter.resetNotificationCounts("activities");
        presenter.logEvent("activities_viewed", properties);
        break;
    }
  }

  protected void setUpTabAnimations(int position){
    for (int i = 0; i < adapter.getCount(); i++) {
      TextView tabItem = tabLayout.getTabAt(i).findViewById(R.id.view_pagination_item_text);
      int tabColor = position == i
        ? presenter.getCachedCommunity().getAccentColor()
        : 0xFFCCCCCC;
      tabItem.setTextColor(tabColor);
    }
  }

  /**
   * Uses the counted string only when count is positive: a count of 3 formats the counted string
   * with 3, and a count of 0 gives the plain label, where String.format ignores the extra
   * argument. Any position other than page 0 throws IndexOutOfBoundsException.
   */
  private String getTabString(int position, int count) {
    switch (position) {
      case PAGE_ACTIVITIES: return getString(
        count > 0 ? R.string.fragment_activity_tab_activities_count : R.string.fragment_activity_tab_activities,
        count
      );
      default: throw new IndexOutOfBoundsException("index for page is out of bounds");
    }
  }
}
