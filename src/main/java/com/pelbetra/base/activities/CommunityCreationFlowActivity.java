/*
 * Runs a nine-step sign-up and community setup flow as pages of a ViewPager that ignores touch.
 * Pages change only when setPage is called, and the change is animated. The adapter builds each
 * page's fragment once, with the page indices it is wired to, and caches it by position. All nine
 * pages stay attached because the offscreen limit equals the page count. Pages share state through
 * setData and getData over one in-memory map. A URL extra, from the launching intent or a later
 * one, is handed to the verification fragment, and the flow jumps to the verification page.
 */
package com.pelbetra.base.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.CommunityCreationFragment;
import com.pelbetra.base.fragments.CommunityDisplayFragment;
import com.pelbetra.base.fragments.InviteFragment;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityCreationFlowActivity extends LanteniaActivity implements FlowParent, ActivityTransitioner, FragmentViewAttachedListener {

    /**
     * Intent extra holding a URL that processIntent passes to the verification fragment.
     */
    public static final String EXTRA_URL = "CommunityCreationFlowActivity.extra_url";

    /**
     * Page indices double as adapter positions and are the values handed to fragments and setPage.
     */
    public static final int PAGE_REGISTRATION = 0;

    public static final int PAGE_VERIFICATION = 1;

    public static final int PAGE_TRANSITION_1 = 2;

    public static final int PAGE_COMMUNITY_CREATION = 3;

    public static final int PAGE_TRANSITION_2 = 4;

    public static final int PAGE_COMMUNITY_DISPLAY = 5;

    public static final int PAGE_PROFILE_CREATION = 6;

    public static final int PAGE_TRANSITION_3 = 7;

    public static final int PAGE_INVITATION = 8;

    private static final String TAG = "CommunityCreationFlowActivity";

    /**
     * Size of the fragment cache, the adapter count and the offscreen limit; it must equal the
     * number of page constants.
     */
    private static final int PAGE_COUNT = 9;

    /** Marks a missing previous or next page. */
    private static final int NO_PAGE = -1;

    private FragmentStatePagerAdapter adapter;

    @BindView(R.id.activity_community_creation_flow_view_pager)
    protected ViewPager viewPager;

    /**
     * Session store shared by all pages; it lives only in this activity instance and nothing here
     * saves it with instance state.
     */
    private Map<String,Object> sessionMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set and ButterKnife binds the views.
        getViewComponent().inject(this);
        setContentView(R.layout.activity_community_creation_flow_community);
        ButterKnife.bind(this);
        // Seeds the session with "flow_key" set to "creation" before any page fragment is created.
        setData("flow_key", "creation");
        setUpViewPager();
    }

    /**
     * Called when a page fragment's view attaches. getItem returns the cached instance, so equals
     * tells whether this fragment is the current page; calling it can also build the current
     * page's fragment if it is not cached yet.
     */
    @Override
    public void onFragmentViewAttached(final Fragment fragment) {
        /* Only the fragment on the current page is marked visible to the user. */
        fragment.setUserVisibleHint(adapter.getItem(viewPager.getCurrentItem()).equals(fragment));

        // processIntent finds the verification fragment among the fragment manager's fragments.
        // Running it once that fragment's view attaches covers a launch URL that arrived before
        // the fragment existed.
        if (fragment instanceof VerificationFragment) {
            processIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A URL delivered to the running activity is processed at once; if no verification
        // fragment is attached yet, nothing happens.
        processIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result unchanged to each fragment the manager holds; the activity handles
        // no request code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        /* Back only leaves the flow from the first page. */
        if (viewPager.getCurrentItem() == PAGE_REGISTRATION) {
            // On every other page the press is consumed and the page does not change.
            super.onBackPressed();
        }
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @Override
    public void setPage(int page) {
        // Smooth scroll is the only way pages change, since touches on the pager are swallowed.
        viewPager.setCurrentItem(page, true);
    }

    @Override
    public void setData(String key, Object value) {
        sessionMap.put(key, value);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData(String key) {
        // Unchecked cast: the caller chooses T, so a mismatched type fails with ClassCastException
        // where the caller uses the value. An absent key returns null.
        return (T) sessionMap.get(key);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpViewPager() {
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            /** Fragments created so far, cached by position. */
            private Fragment[] fragments = new Fragment[PAGE_COUNT];

            // Returns the cached fragment when one exists. Otherwise it builds the fragment,
            // stores it in fragments and returns it, so each position gets exactly one instance.
            // Each case hands its fragment the page indices it is wired to, with NO_PAGE where a
            // slot has no target.
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;

                /*
                    - create a single instance of a fragment
                    - keep it around in case we need to display this page again
                 */
                if (fragments[position] != null) {
                    fragment = fragments[position];
                } else {

                    switch(position) {
                        case PAGE_REGISTRATION:
                            fragments[position] = RegistrationFragment.newInstance(
                                    NO_PAGE,
                                    PAGE_VERIFICATION,
                                    PAGE_COMMUNITY_DISPLAY,
                                    PAGE_REGISTRATION);
                            return fragments[position];
                        case PAGE_VERIFICATION:
                            fragments[position] = VerificationFragment.newInstance(
                                    PAGE_REGISTRATION,
                                    PAGE_TRANSITION_1,
                                    PAGE_COMMUNITY_DISPLAY,
                                    PAGE_VERIFICATION);
                            return fragments[position];
                        case PAGE_TRANSITION_1:
                            // Transition pages get a message string and the single page index they
                            // lead to.
                            fragments[position] = TransitionFragment.newInstance(
                                    R.string.fragment_transition_creating_your_account,
                                    PAGE_COMMUNITY_CREATION);
                            return fragments[position];
                        case PAGE_COMMUNITY_CREATION:
                            fragments[position] = CommunityCreationFragment.newInstance(
                                    PAGE_TRANSITION_1,
                                    PAGE_TRANSITION_2,
                                    PAGE_COMMUNITY_DISPLAY,
                                    PAGE_TRANSITION_1);
                            return fragments[position];
                        case PAGE_TRANSITION_2:
                            fragments[position] = TransitionFragment.newInstance(
                                    R.string.fragment_transition_creating_your_network,
                                    PAGE_COMMUNITY_DISPLAY);
                            return fragments[position];
                        case PAGE_COMMUNITY_DISPLAY:
                            fragments[position] = CommunityDisplayFragment.newInstance(
                                    PAGE_TRANSITION_2,
                                    PAGE_PROFILE_CREATION,
                                    PAGE_COMMUNITY_DISPLAY,
                                    PAGE_TRANSITION_1);
                            return fragments[position];
                        case PAGE_PROFILE_CREATION:
                            fragments[position] = ProfileCreationFragment.newInstance(
                                    PAGE_COMMUNITY_DISPLAY,
                                    PAGE_TRANSITION_3,
                                    NO_PAGE,
                                    PAGE_COMMUNITY_DISPLAY,
                                    PAGE_COMMUNITY_CREATION);
                            return fragments[position];
                        case PAGE_TRANSITION_3:
                            fragments[position] = TransitionFragment.newInstance(
                                    R.string.fragment_transition_creating_your_profile,
                                    PAGE_INVITATION);
                            return fragments[position];
                        case PAGE_INVITATION:
                            fragments[position] = InviteFragment.newInstance(
                                    PAGE_PROFILE_CREATION,
                                    NO_PAGE,
                                    PAGE_COMMUNITY_DISPLAY,
                                    PAGE_TRANSITION_2);
                            return fragments[position];
                        default:
                            return null;
                    }
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        };

        /* Swallow touches so pages change only through setPage. */
        viewPager.setOnTouchListener((view, motionEvent) -> true);
        // With a limit equal to the page count, every page stays within range of the current one.
        // The state adapter therefore keeps all fragments attached while the flow runs.
        viewPager.setOffscreenPageLimit(PAGE_COUNT);
        viewPager.setAdapter(adapter);
    }

    private void processIntent(final Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        // A null or empty URL leaves the flow unchanged.
        if (!TextUtils.isEmpty(url)) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof VerificationFragment) {
                    ((VerificationFragment) fragment).onConfirmPreuserEmail(url);
                    // Jumps once per verification fragment found, so a single such fragment gives
                    // a single jump.
                    setPage(PAGE_VERIFICATION);
                }
            }
        }
    }

    @Nullable
    @Override
    public CustomTransition onTransitionIn() {
        return ActivityTransitions.slideUpEnter();
    }

    @Nullable
    @Override
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }

    @Override
    public boolean shouldAssertLogin() {
        return false;
    }
}
