/*
 * Runs the main screen: a four-page view pager driven by a five-slot tab bar, a post creation menu
 * opened from the middle slot, a left slide menu and a right conversations drawer, and an upload
 * progress bar. onCreate sets the layout, binds views, injects dependencies and attaches the
 * presenter before the setup methods run, because those methods read the presenter's cached user
 * and community and the injected tipTool and uploadManager. Tab callbacks turn tab slots into
 * pager positions, lock the drawer outside the feed, and log analytics events through the
 * presenter. Back presses close drawers first, then the menu, then return to the feed before
 * leaving.
 */
package com.pelbetra.base.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.fragments.ActivityTabFragment;
import com.pelbetra.base.fragments.ConversationsFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.listeners.DrawerListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.modals.NotificationsModal;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.PostCreationMenu;
import com.pelbetra.base.views.StaticViewPager;
import com.pelbetra.base.views.TabBarView;
import com.pelbetra.base.views.animations.ProgressAnimationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainActivity extends InjectedActivity<MainContract.Presenter> implements MainContract.View,
        SlideMenuFragment.SlideMenuListener, DrawerListener, DrawerLayout.DrawerListener, PostCreationMenu.OnInteractionListener, TabBarView.TabBarListener {

    // Tab 2 opens the post creation menu and has no page of its own
    @SuppressLint("SwitchIntDef")
    private static int getViewPagerIndexForTab(int tab) {
        // Maps tab slots 0, 1, 3 and 4 to pager positions 0 to 3. For example, tab 3 gives
        // POSITION_ACTIVITY (2) because slot 2 is skipped. Any other value throws, so callers must
        // filter out tab 2 first, as onTabSelected does.
        switch (tab) {
            case 0: {
                return POSITION_FEED;
            }
            case 1: {
                return POSITION_DISCOVER;
            }
            case 3: {
                return POSITION_ACTIVITY;
            }
            case 4: {
                return POSITION_PROFILE;
            }
            default: {
                throw new IllegalArgumentException("Tab " + tab + " has no corresponding page");
            }
        }
    }

    /**
     * These positions must match the order in which setUpViewPager adds fragments to the adapter,
     * because getItem casts and trackTabSelected rely on them.
     */
    private static final int POSITION_FEED = 0;
    private static final int POSITION_DISCOVER = 1;
    private static final int POSITION_ACTIVITY = 2;
    private static final int POSITION_PROFILE = 3;

    /**
     * Passed with the post creation intent so onActivityResult can tell that result apart and
     * refresh the feed.
     */
    protected static final int REQUEST_CODE_CREATE = 1001;

    @BindView(R.id.activity_main_drawer_layout)
    protected DrawerLayout drawer;
    @BindView(R.id.activity_main_main_content)
    protected CoordinatorLayout mainContent;

    @BindView(R.id.activity_main_view_pager)
    protected StaticViewPager viewPager;
    protected ViewPagerAdapter adapter;
    @BindView(R.id.activity_main_post_creation_view)
    protected PostCreationMenu postCreationMenu;
    /**
     * Not bound from the layout: setUpProgressBar creates it and adds it on top of the content. It
     * stays null when onCreate returns early, which is why onDestroy checks it.
     */
    @Nullable
    protected ProgressAnimationView progressBar;
    @BindView(R.id.activity_main_tab_bar_view)
    protected TabBarView tabBarView;

    /**
     * Either restored from the fragment manager or newly created in setUpDrawer.
     */
    protected SlideMenuFragment slideMenuFragment;
    protected ConversationsFragment conversationsFragment;

    @Inject
    TipTool tipTool;
    @Inject
    UploadPostManager uploadManager;


    //region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An unauthorized start returns before the layout, binding and injection, so every view
        // field stays null. That is why onBackPressed and setTabBarExpanded null-check them.
        if (!isAuthorized()) {
            return;
        }

        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, since the views are looked up in the window
        // content.
        ButterKnife.bind(this);

        // Injection must come before presenter use and before the setup calls that need tipTool
        // and uploadManager.
        getViewComponent().inject(this);

        presenter.onViewAttached(this);

        setUpViewPager();
        setUpTabBar();
        setUpPostCreationMenu();
        setUpProgressBar();
        setUpDrawer();
        tipTool.showFor(this, mainContent, true);

        // Called last, after all views exist, because presenter callbacks such as
        // onActivityIndicatorUpdated draw on tabBarView.
        presenter.listenForChanges();
    }

    @Override
    public void onDestroy() {
        if (progressBar != null) {
            // Stops the progress bar's subscription to the upload manager before the activity goes
            // away.
            progressBar.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The feed reloads only when a creation screen started with REQUEST_CODE_CREATE finishes
        // with RESULT_OK. Canceled creation leaves the feed as it is.
        if (requestCode == REQUEST_CODE_CREATE) {
            if (resultCode == RESULT_OK) {
                ((FeedFragment) adapter.getItem(POSITION_FEED)).onRefresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes whichever drawer is open, the right (END) one first, and stops there.
        if (drawer != null) {
            if (drawer.isDrawerOpen(GravityCompat.END)) {
                drawer.closeDrawer(GravityCompat.END);
                return;
            }
            else if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
                return;
            }
        }

        if (postCreationMenu != null && postCreationMenu.isShowing()) {
            postCreationMenu.hide();
            return;
        }

        if (tabBarView != null)  {
            // Tabs 1, 3 and 4 go back to the feed through the tab bar instead of leaving. Tab 2
            // only hides the menu. Tab 0 and any other value fall through to the default handling,
            // which usually leaves the activity.
            switch (tabBarView.getCurrentTab()) {
                case 1:
                case 3:
                case 4: {
                    tabBarView.onFeedClick();
                    break;
                }
                case 2: {
                    if (postCreationMenu != null) {
                        postCreationMenu.hide();
                    }
                    break;
                }
                default: {
                    super.onBackPressed();
                }
            }
        }
        else {
            // With no tab bar, as after an unauthorized start, back behaves normally.
            super.onBackPressed();
        }
    }
    //endregion


    @Override
    public List<Modal> getModals() {
        // Adds the notifications modal to whatever the superclass returns. This needs that list to
        // accept additions.
        List<Modal> modals = super.getModals();
        modals.add(new NotificationsModal(this));
        return modals;
    }

    //region Menus
    //region Tab Bar
    @Override
    public void onActivityIndicatorUpdated(int notificationCount) {
        tabBarView.drawActivityCount(notificationCount);
    }
    //endregion

    //region Post Creation Menu
    @Override
    public void onPostToolStateChange(boolean isShown) {
        // Only the hide transition matters: the tab bar is told to redraw its last tab so the
        // create slot does not stay selected.
        if (!isShown) {
            tabBarView.drawLastTab();
        }
    }

    @Override
    public void onPostToolSelected(@PostCreationMenu.CreateType String createType) {
        // "live" opens the streaming dialog instead of a creation screen. Every other type is
        // started for a result so a finished post refreshes the feed. Both paths are logged by
        // trackPostAttempt.
        if (createType.equals("live")) {
            IntentFactory.streamingDialog(this, IntentFactory.streaming(this, ""));
        }
        else {
            Intent intent = IntentFactory.create(this, createType);
            startActivityForResult(intent, REQUEST_CODE_CREATE);
        }

        trackPostAttempt(createType);
    }
    //endregion
    //endregion


    //region Navigation
    @Override
    public void onTabSelected(int tab) {
        // The drawers can be swiped only on the feed tab (0). Every other tab locks them closed.
        drawer.setDrawerLockMode(tab == 0 ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        postCreationMenu.hide();

        // Tab 2 has no page, and getViewPagerIndexForTab would throw for it.
        if (tab != 2) {
            int position = getViewPagerIndexForTab(tab);
            // Tapping the feed tab while the feed is already showing scrolls it to the top. The
            // check must come before setCurrentItem, because after that call the current item
            // always equals position.
            if (position == POSITION_FEED && viewPager.getCurrentItem() == position) {
                ((FeedFragment) adapter.getItem(POSITION_FEED)).scrollToTop();
            }

            // false switches pages without the scroll animation.
            viewPager.setCurrentItem(position, false);

            trackTabSelected(position);
        }
    }

    @Override
    public void onTabLongSelected(int tab) {
        // Only a long press on the profile slot (4) does anything: it marks the profile tip as
        // seen and opens the account picker.
        if (tab == 4) {
            tipTool.markAsSeen(getString(R.string.tip_main_activity_profile));

            Intent intent = IntentFactory.accountPicker(this);
            startActivity(intent);
        }
    }

    @Override
    public void onTabCreateSelected() {
        postCreationMenu.show();
        tipTool.markAsSeen(getString(R.string.tip_main_activity_create));
    }

    public void setTabBarExpanded(boolean isExpanded) {
        // Null-checked because this public method may be called on an instance whose layout was
        // never set.
        if (tabBarView != null) {
            tabBarView.drawTabBar(isExpanded);
        }
    }

    @Override
    public void drawerVisibility(boolean isShown, int gravity) {
        if (isShown) {
            drawer.openDrawer(gravity, true);
        }
        else {
            drawer.closeDrawer(gravity, true);
        }
    }
    //endregion

    @Override
    public void onProfileClicked() {
        tabBarView.onProfileClick();
    }

    //region Slide Menu
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // The left menu container pushes the content right and the conversations container pushes
        // it left, by drawer width times offset. For example, a 300px menu at offset 0.5 moves the
        // content +150px, and the conversations drawer at the same offset moves it -150px. Only
        // the menu gets elevation 5 and a tinted scrim. Any other view gets direction 0 and a
        // black scrim.
        int elevation = 0;
        int color = R.color.black;
        int direction;

        if (drawerView.getId() == R.id.activity_main_menu_container) {
            elevation = 5;
            color = R.color.menu_slide_alpha;
            direction = 1;
        }
        else if (drawerView.getId() == R.id.activity_main_dms_container) {
            direction = -1;
            color = R.color.clear_transparent;
        }
        else {
            direction = 0;
        }

        mainContent.setTranslationX(drawerView.getWidth() * slideOffset * direction);
        drawer.setScrimColor(ContextCompat.getColor(this, color));
        drawer.setDrawerElevation(elevation);
        // Raises the sliding drawer above its siblings and requests a new layout so it draws over
        // the shifted content.
        drawer.bringChildToFront(drawerView);
        drawer.requestLayout();
    }

    @Override
    public void onDrawerStateChanged(int state) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Opening the menu marks its tip as seen, reloads the menu and shows its tips. Opening the
        // conversations drawer clears the chat notification count. Each case logs its own event.
        if (drawerView.getId() == R.id.activity_main_menu_container) {
            tipTool.markAsSeen(getString(R.string.tip_feed_fragment_slideout));

            if (slideMenuFragment != null) {
                slideMenuFragment.reload();
                slideMenuFragment.showTips();
            }

            presenter.logEvent("slideout_opened");
        }
        else if (drawerView.getId() == R.id.activity_main_dms_container) {
            presenter.resetChatNotificationCount();
            presenter.logEvent("messages_viewed");
        }
    }
    //endregion


    //region Setup
    protected void setUpViewPager() {
        // The order in which fragments are added fixes the POSITION_ constants. The profile page
        // is built for the cached user's id.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FeedFragment.newInstance(), "");
        adapter.addFragment(DiscoverHostFragment.newInstance(), "");
        adapter.addFragment(ActivityTabFragment.newInstance(), "");
        adapter.addFragment(UserFragment.newInstance(presenter.getCachedUser().id), "");

        viewPager.setAdapter(adapter);
        // Setting the limit to the page count (4) keeps every page's fragment alive while it is
        // off screen.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setCurrentItem(0);
    }

    protected void setUpTabBar() {
        // Starts on tab 0 to match pager item 0 set in setUpViewPager, and colours that tab.
        tabBarView.setCurrentTab(0);
        tabBarView.setListener(this);
        tabBarView.setUser(presenter.getCachedUser());
        tabBarView.setAccentColor(presenter.getCachedCommunity().getAccentColor());
        tabBarView.drawColorFilter(tabBarView.getCurrentTab());
    }

    protected void setUpPostCreationMenu() {
        postCreationMenu.setUp(presenter.getCachedCommunity(), this);
    }

    protected void setUpProgressBar() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        // The guard makes sure only one progress bar is created, subscribed and added, even if
        // this method runs again.
        if (progressBar == null) {
            progressBar = new ProgressAnimationView(this);
            progressBar.subscribe(uploadManager);
            addContentView(progressBar, params);
        }
    }

    protected void setUpDrawer() {
        drawer.addDrawerListener(this);

        // Fragments the manager already holds, for example after recreation, are reused instead of
        // added a second time. Both additions go into a single transaction that is committed once.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // User Menu
        slideMenuFragment = (SlideMenuFragment) fragmentManager.findFragmentById(R.id.activity_main_menu_container);
        if (slideMenuFragment == null) {
            slideMenuFragment = SlideMenuFragment.newInstance(presenter.getCachedUser().id);
            transaction.add(R.id.activity_main_menu_container, slideMenuFragment);
        }

        // Chat View
        conversationsFragment = (ConversationsFragment) fragmentManager.findFragmentById(R.id.activity_main_dms_container);
        if (conversationsFragment == null) {
            conversationsFragment = ConversationsFragment.newInstance();
            transaction.add(R.id.activity_main_dms_container, conversationsFragment);
        }
        transaction.commit();
    }
    //endregion

    private void trackTabSelected(int position) {
        // Unknown positions leave event null and nothing is logged. getViewPagerIndexForTab only
        // yields 0 to 3, so every tab reaching here matches one case.
        String event = null;
        switch (position) {
            case POSITION_FEED: {
                event = "feed_viewed";
                break;
            }
            case POSITION_DISCOVER: {
                event = "discover_viewed";
                break;
            }
            case POSITION_ACTIVITY: {
                event = "activities_viewed";
                break;
            }
            case POSITION_PROFILE: {
                event = "profile_viewed";
                break;
            }
        }
        if (event != null) {
            presenter.logEvent(event, null);
        }
    }

    private void trackPostAttempt(@PostCreationMenu.CreateType String createType) {
        // Each creation attempt is logged with its type and origin "main", whichever path
        // onPostToolSelected took.
        Map<String, Object> args = new HashMap<>();
        args.put("post_type", createType);
        args.put("origin", "main");
        presenter.logEvent("post_create_attempt", args);
    }
}
