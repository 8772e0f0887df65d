/*
 * Runs the closed-community join flow as an eight-page ViewPager of fragments. Through its
 * flow-parent methods it gives them setPage, a shared string-keyed session map and the two social
 * sign-in clients. The clients are made in onCreate before the pager, and they receive activity
 * results whenever a registration fragment is held. A URL in EXTRA_URL goes to the verification
 * page, either on a new intent or once that page's view attaches. Swiping is blocked, every page
 * stays loaded, and back presses reach the base handling only on the first page.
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

import com.facebook.CallbackManager;
import com.pelbetra.base.R;
import com.pelbetra.base.fragments.CFOnboardingFragment;
import com.pelbetra.base.fragments.FlowCompletedFragment;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.TextUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinClosedFlowActivity extends LanteniaActivity implements SocialFlowParent, FragmentViewAttachedListener, ActivityTransitioner {

    private static final String TAG = "JoinClosedFlowActivity";

    public static final String EXTRA_URL = "JoinClosedFlowActivity.extra_url";
    /**
     * Read once, when the registration page is first created; if it is absent, null is passed on.
     */
    public static final String EXTRA_SOCIAL_TYPE = "JoinClosedFlowActivity.extra_social_type";

    /**
     * Positions 0 to 7 index both the pager and the fragment cache, so they must stay gapless and
     * below PAGE_COUNT.
     */
    public static final int PAGE_REGISTRATION   = 0;
    public static final int PAGE_VERIFICATION   = 1;
    public static final int PAGE_TRANSITION_1   = 2;
    public static final int PAGE_PROFILE_CREATION = 3;
    public static final int PAGE_TRANSITION_2   = 4;
    public static final int PAGE_CF_ONBOARDING  = 5;
    public static final int PAGE_TRANSITION_3   = 6;
    public static final int PAGE_APPROVAL       = 7;

    /**
     * Sizes the fragment cache and the offscreen limit; it must equal the page count.
     */
    private static final int PAGE_COUNT = 8;

    @BindView(R.id.activity_join_closed_flow_view_pager) protected ViewPager viewPager;

    /**
     * Values shared with page fragments. A repeated key replaces the earlier value, and getData
     * gives null for an unknown key.
     */
    private Map<String, Object> sessionMap = new HashMap<>();
    private FragmentStatePagerAdapter adapter;

    /**
     * Sign-in clients created in onCreate and returned as the same instances each time; these are
     * the same objects that onActivityResult feeds.
     */
    private CallbackManager authFB;
    private TwitterAuthClient authTT;

    // ---------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getViewComponent().inject(this);
        setContentView(R.layout.activity_join_closed_flow);
        ButterKnife.bind(this);
        // The flow key is stored before the pager, so it is already in the session map when pages
        // are created.
        setData("flow_key", "join_closed");

        // Set up social auth memes
        authTT = new TwitterAuthClient();
        authFB = CallbackManager.Factory.create();

        // The clients exist before the pager is set up, so a page fragment that asks for them
        // never gets null.
        setUpViewPager();

    }

    /**
     * Each attaching page view is checked against the adapter's cached item at the current
     * position, so only that fragment is marked visible. A registration page is told to process
     * its social login once its view exists. The verification page's arrival lets processIntent
     * find it in the fragment manager.
     */
    @Override
    public void onFragmentViewAttached(Fragment fragment) {

        // Set the fragment's user visibility hint manually
        fragment.setUserVisibleHint(adapter.getItem(viewPager.getCurrentItem()).equals(fragment));

        // Let the registration fragment know to do a social login
        if (fragment instanceof RegistrationFragment) {
            RegistrationFragment registrationFragment = (RegistrationFragment)fragment;
            registrationFragment.processSocialLogin();
        }

        // Send the intent to the verification fragment
        if (fragment instanceof VerificationFragment) {
            processIntent(getIntent());
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * The sign-in clients get the result once for each registration fragment held, before the
     * fragments do; with none held they never see it. Every fragment then receives every result,
     * whatever its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        for (Fragment f : getSupportFragmentManager().getFragments()) {

            if (f instanceof RegistrationFragment) {
                authTT.onActivityResult(requestCode, resultCode, data);
                authFB.onActivityResult(requestCode, resultCode, data);
            }

            f.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Pages after the first swallow the back press; paging happens only through setPage.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Flow Parenting
    // ---------------------------------------------------------------------------------------------

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @Override
    public void setPage(int page) {
        viewPager.setCurrentItem(page, true);
    }

    @Override
    public void setData(String dataKey, Object data) {
        sessionMap.put(dataKey, data);
    }

    /**
     * Unchecked cast: a wrong expected type fails with ClassCastException in the caller, not here.
     */
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(String dataKey) {
        return (T) sessionMap.get(dataKey);
    }

    @Override
    public CallbackManager getAuthFB() {
        return this.authFB;
    }

    @Override
    public TwitterAuthClient getAuthTT() {
        return this.authTT;
    }

    // ---------------------------------------------------------------------------------------------
    // View Pager
    // ---------------------------------------------------------------------------------------------

    /**
     * Set up the view pager.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpViewPager() {

        // After the adapter is built, the setup consumes all touches so swiping is off, keeps all
        // PAGE_COUNT pages loaded so their fragments stay findable, and then binds the adapter.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            private Fragment[] fragments = new Fragment[PAGE_COUNT];

            // Builds each page's fragment on first request and caches it, so repeated calls return
            // one instance. A position outside 0 to 7 throws ArrayIndexOutOfBoundsException.
            @Override
            public Fragment getItem(int position) {

                if (fragments[position] != null) {
                    return fragments[position];
                }

                switch (position) {
                    case PAGE_REGISTRATION:
                        // The social type comes from the launching intent at the moment this page
                        // is first built.
                        String socialType = getIntent().getStringExtra(EXTRA_SOCIAL_TYPE);
                        fragments[position] = RegistrationFragment.newInstance(-1, PAGE_VERIFICATION, 3, PAGE_REGISTRATION, socialType);
                        break;
                    case PAGE_VERIFICATION:
                        fragments[position] = VerificationFragment.newInstance(PAGE_REGISTRATION, PAGE_PROFILE_CREATION, PAGE_PROFILE_CREATION, PAGE_VERIFICATION);
                        break;
                    case PAGE_TRANSITION_1:
                        // This transition page takes a text resource and targets
                        // PAGE_PROFILE_CREATION; the two later transitions both target
                        // PAGE_APPROVAL.
                        fragments[position] = TransitionFragment.newInstance(R.string.fragment_transition_creating_your_account, PAGE_PROFILE_CREATION);
                        break;
                    case PAGE_PROFILE_CREATION:
                        fragments[position] = ProfileCreationFragment.newInstance(PAGE_VERIFICATION, PAGE_TRANSITION_2, PAGE_CF_ONBOARDING, PAGE_PROFILE_CREATION, 2);
                        break;
                    case PAGE_TRANSITION_2:
                        fragments[position] = TransitionFragment.newInstance(R.string.fragment_transition_creating_your_profile, PAGE_APPROVAL);
                        break;
                    case PAGE_CF_ONBOARDING:
                        fragments[position] = CFOnboardingFragment.newInstance(PAGE_PROFILE_CREATION, PAGE_TRANSITION_3, 3, 2);
                        break;
                    case PAGE_TRANSITION_3:
                        fragments[position] = TransitionFragment.newInstance(R.string.fragment_transition_creating_your_profile, PAGE_APPROVAL);
                        break;
                    case PAGE_APPROVAL:
                        fragments[position] = FlowCompletedFragment.newInstance(PAGE_TRANSITION_2, -1, PAGE_PROFILE_CREATION, 2);
                        break;
                }

                return fragments[position];

            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

        };

        // Disable swiping
        viewPager.setOnTouchListener((view, event) -> true);

        // Keep things nice and loaded
        viewPager.setOffscreenPageLimit(PAGE_COUNT);

        // Bind the adapter
        viewPager.setAdapter(adapter);

    }

    /**
     * Any non-empty URL, whatever its path, goes to each verification fragment held, and that page
     * is shown. A null or empty URL, or no verification fragment yet, does nothing.
     */
    private void processIntent(Intent intent) {

        // Get the URL from the intent
        String url = intent.getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {

            // Find the verification fragment
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof VerificationFragment) {
                    VerificationFragment verificationFragment = ((VerificationFragment) f);
                    verificationFragment.onConfirmPreuserEmail(url);
                    setPage(PAGE_VERIFICATION);
                }
            }

        }

    }

    // ---------------------------------------------------------------------------------------------
    // Transitions
    // ---------------------------------------------------------------------------------------------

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

    // ---------------------------------------------------------------------------------------------
    // Permissions
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean shouldAssertLogin() {
        return false;
    }

}
