/*
 * Builds a user's profile screen from the user id in its arguments. onCreateView injects the
 * presenter and tipTool, wires the header's callbacks to this fragment and fills the three-tab
 * pager, then attaches to the presenter and asks it to load the user. The presenter answers
 * through the UserContract.View callbacks, and each result goes straight to the header. Header and
 * menu actions either go to the presenter or start activities that IntentFactory builds with the
 * stored user id. Injection must come before any use of presenter or tipTool, and userId must be
 * set before setUpViewPager runs.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.extensions.UserMenuExtension;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.UserHeaderView;

import java.util.Collections;
import java.util.Map;

/**
 * A user's profile: the header with follows and actions over the posts, about and activity tabs.
 */
public class UserFragment extends InjectedFragment<UserContract.Presenter>
        implements UserContract.View, UserHeaderView.Listener, UserMenuExtension.OnMenuClickListener {

    /**
     * Argument key under which newInstance stores the profile's user id; onCreateView reads it
     * back.
     */
    private static final String EXTRA_USER_ID = "UserFragment.extra_user_id";

    // Set by UserFragment_MembersInjector, so it stays package-visible.
    TipTool tipTool;

    protected UserHeaderView headerView;
    protected SmartTabLayout tabLayout;
    protected ViewPager viewPager;

    /**
     * Set from the arguments in onCreateView; the pager tabs, the follower lists and the presenter
     * all use it.
     */
    private String userId;

    /**
     * Use this factory rather than the constructor: onCreateView reads the user id from the
     * arguments set here, and getArguments() is null on a fragment made without them.
     */
    public static UserFragment newInstance(String userId) {
        UserFragment fragment = new UserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        headerView = view.findViewById(R.id.fragment_user_header);
        tabLayout = view.findViewById(R.id.fragment_user_tab_layout);
        viewPager = view.findViewById(R.id.fragment_user_view_pager);
        // This must run before any presenter or tipTool use below, because injection is what sets
        // both fields; the accent colour on the next lines already needs the presenter's
        // community.
        getViewComponent().inject(this);

        userId = getArguments().getString(EXTRA_USER_ID);
        headerView.setListener(this);
        headerView.setAccentColor(presenter.getCommunity().getAccentColor());
        setUpViewPager();

        // Attaching hands the presenter this view and the user id. loadUser comes after it, so its
        // result can reach onUserLoaded.
        presenter.onViewAttached(this, userId);
        presenter.loadUser();
        return view;
    }

    @Override
    public void onUserLoaded(User user) {
        headerView.setUser(user);
    }

    @Override
    public void onFollowed(User user) {
        headerView.setFollow(user);
    }

    @Override
    public void onSubscribeToNotifications(boolean subscribed) {
        headerView.setNotifications(subscribed);
    }

    // UserHeaderView.Listener

    @Override
    public void follow(@NonNull User user) {
        // The user argument is not passed on; the presenter is only asked to follow, and its
        // answer arrives in onFollowed.
        presenter.followUser();
    }

    @Override
    public void followers() {
        // Both follower lists open by the id from the arguments, not by the loaded User.
        startActivity(IntentFactory.followers(getContext(), userId));
    }

    @Override
    public void following() {
        startActivity(IntentFactory.following(getContext(), userId));
    }

    @Override
    public void subscribeNotification(@NonNull User user) {
        // Using the notifications button retires its tip.
        tipTool.markAsSeen(getString(R.string.tip_user_header_post_notification));
        presenter.subscribeToUserNotifications();
    }

    @Override
    public void menu(@NonNull User user, @NonNull View view) {
        // The menu is told whether this profile belongs to the signed-in user. Because this
        // fragment is passed as its listener, its block and unblock choices come back to the
        // methods below.
        UserMenuExtension.showUserMenu(getContext(), user, user.isCurrent(getContext()), this).show();
    }

    @Override
    public void edit() {
        startActivity(IntentFactory.editProfile(getContext()));
    }

    @Override
    public void chat(@NonNull User user) {
        // Opens a chat with a one-element participant list that holds only this user's id.
        startActivity(IntentFactory.chat(getContext(), Collections.singletonList(user.id)));
    }

    @Override
    public void settings() {
        startActivity(IntentFactory.settings(getContext()));
    }

    @Override
    public void animateUserIcon(@NonNull User user, @NonNull View view) {
        // Opens the high-resolution icon in its own screen; the view argument is not used.
        startActivity(IntentFactory.userIcon(getContext(), user.getIcon().getHighResolution()));
    }

    @Override
    public void logEvent(@NonNull String event, @NonNull Map<String, Object> attributes) {
        presenter.logEvent(event, attributes);
    }

    // UserMenuExtension.OnMenuClickListener

    @Override
    public void block(User user) {
        presenter.blockUser(user);
        // Reloaded so the header and the menu show the new block state.
        presenter.loadUser();
    }

    @Override
    public void unblock(User user) {
        // As with block, the reload follows so that the shown user matches the new state.
        presenter.unblockUser(user);
        presenter.loadUser();
    }

    private void setUpViewPager() {
        // Compares the profile id with the presenter's cached user id. This needs injection done
        // and userId set, and it throws if userId is null.
        boolean current = userId.equals(presenter.getCachedUser().id);
        // Child fragments, since the profile itself may be a page of the main screen.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(UserPostsFragment.newInstance(userId), getString(R.string.fragment_user_tab_posts));
        adapter.addFragment(UserAboutFragment.newInstance(userId), getString(R.string.fragment_user_tab_about));
        // Only the activity tab is told whether the profile is the signed-in user's own.
        adapter.addFragment(UserActivityFragment.newInstance(userId, current), getString(R.string.fragment_user_tab_activity));
        viewPager.setAdapter(adapter);
        // The limit equals the tab count, 3 here, so all three tab fragments stay alive while
        // swiping instead of being recreated.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // The tab strip is bound after the adapter is set, so it can read the three titles from
        // it.
        tabLayout.setViewPager(viewPager);
    }
}
