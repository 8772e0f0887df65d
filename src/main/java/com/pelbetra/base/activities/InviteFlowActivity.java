/*
 * Runs the invite sign-up flow as a ten-page ViewPager of fragments, giving them setPage and a
 * shared string-keyed session map through its flow-parent methods. setUpViewPager builds a
 * fragment array that is filled lazily and cached. It also blocks swiping and keeps every page
 * loaded, so pages change only through setPage. A deep-link URL in the EXTRA_URL extra is routed
 * by processIntent to the verification or slug page, either from onNewIntent or when the
 * verification page's view attaches. Back presses reach the base handling only on the first page.
 */
package com.pelbetra.base.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.CFOnboardingFragment;
import com.pelbetra.base.fragments.CommunityDisplayFragment;
import com.pelbetra.base.fragments.FlowCompletedFragment;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.SlugFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFlowActivity extends LanteniaActivity implements FlowParent, FragmentViewAttachedListener, ActivityTransitioner {

    private static final String TAG = "InviteFlowActivity";

    /**
     * Extra read by processIntent; a missing or empty value makes it return without effect.
     */
    public static final String EXTRA_URL = "InviteFlowActivity.extra_url";

    /**
     * Page constants are both ViewPager positions and indices into the adapter's fragment array,
     * so they must run from 0 to PAGE_COUNT - 1 without gaps.
     */
    public static final int PAGE_SLUG           = 0;
    public static final int PAGE_TRANSITION_1   = 1;
    public static final int PAGE_SUBCOMMUNITY   = 2;
    public static final int PAGE_REGISTRATION   = 3;
    public static final int PAGE_VERIFICATION   = 4;
    public static final int PAGE_PROFILE_CREATION = 5;
    public static final int PAGE_TRANSITION_2   = 6;
    public static final int PAGE_CF_ONBOARDING  = 7;
    public static final int PAGE_TRANSITION_3   = 8;
    public static final int PAGE_APPROVAL       = 9;

    /**
     * Sizes the fragment cache and the offscreen limit. It must equal the number of pages, or
     * getItem either indexes past the array or returns a null page.
     */
    private static final int PAGE_COUNT = 10;

    @BindView(R.id.activity_invite_flow_view_pager) protected ViewPager viewPager;

    /**
     * Values shared with page fragments through setData and getData; a repeated key replaces the
     * earlier value.
     */
    private Map<String, Object> sessionMap = new HashMap<>();
    private FragmentStatePagerAdapter adapter;

    // ---------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getViewComponent().inject(this);
        setContentView(R.layout.activity_invite_flow);
        // Must follow setContentView, since the pager is looked up in the window that layout has
        // just filled.
        ButterKnife.bind(this);
        setData("flow_key", "invite");
        setUpViewPager();

    }

    /**
     * Runs for each page view that attaches. Because all pages stay loaded, neighbouring pages
     * attach too, so only the adapter's item at the current position gets a true visibility hint.
     * That check works because getItem returns the cached instance. When the verification page
     * attaches, the launch intent is processed, because processIntent can reach that fragment only
     * once it is in the fragment manager.
     */
    @Override
    public void onFragmentViewAttached(Fragment fragment) {

        // Set the fragment's user visibility hint manually
        fragment.setUserVisibleHint(adapter.getItem(viewPager.getCurrentItem()).equals(fragment));

        // Send the intent to the verification fragment
        if (fragment instanceof VerificationFragment) {
            processIntent(getIntent());
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * Hands every result to each fragment the support manager holds, so a fragment also receives
     * request codes it did not issue.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * On any page after the first, the press is consumed and nothing happens.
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
     * Returns null for an absent key. The cast is unchecked, so a caller expecting a different
     * type than was stored fails with ClassCastException where it uses the value.
     */
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(String dataKey) {
        return (T) sessionMap.get(dataKey);
    }

    // ---------------------------------------------------------------------------------------------
    // View Pager
    // ---------------------------------------------------------------------------------------------

    /**
     * Set up the view pager.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpViewPager() {

        // The adapter is built first. The later steps consume every touch so swiping cannot change
        // pages, keep all PAGE_COUNT pages loaded so each fragment stays in the fragment manager
        // for processIntent, and then attach the adapter.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            private Fragment[] fragments = new Fragment[PAGE_COUNT];

            // Creates a page's fragment on first request and caches it, so later calls, including
            // the one in onFragmentViewAttached, return the same instance. A position outside 0 to
            // PAGE_COUNT - 1 throws ArrayIndexOutOfBoundsException.
            @Override
            public Fragment getItem(int position) {

                if (fragments[position] != null) {
                    return fragments[position];
                }

                // The factories receive other page indices from the constants. Transition pages
                // take a text resource plus the next page, and both profile transitions lead to
                // PAGE_APPROVAL.
                switch (position) {
                    case PAGE_SLUG:
                        fragments[position] = SlugFragment.newInstance(-1, PAGE_TRANSITION_1, PAGE_PROFILE_CREATION, PAGE_SLUG);
                        break;
                    case PAGE_TRANSITION_1:
                        fragments[position] = TransitionFragment.newInstance(R.string.fragment_transition_finding_your_network, PAGE_SUBCOMMUNITY);
                        break;
                    case PAGE_SUBCOMMUNITY:
                        fragments[position] = CommunityDisplayFragment.newInstance(PAGE_SLUG, PAGE_REGISTRATION, PAGE_PROFILE_CREATION, 1);
                        break;
                    case PAGE_REGISTRATION:
                        fragments[position] = RegistrationFragment.newInstance(-1, PAGE_VERIFICATION, PAGE_PROFILE_CREATION, PAGE_SUBCOMMUNITY);
                        break;
                    case PAGE_VERIFICATION:
                        fragments[position] = VerificationFragment.newInstance(PAGE_REGISTRATION, PAGE_PROFILE_CREATION, PAGE_PROFILE_CREATION, 3);
                        break;
                    case PAGE_PROFILE_CREATION:
                        fragments[position] = ProfileCreationFragment.newInstance(PAGE_VERIFICATION, PAGE_TRANSITION_2, PAGE_CF_ONBOARDING, PAGE_PROFILE_CREATION, 4);
                        break;
                    case PAGE_TRANSITION_2:
                        fragments[position] = TransitionFragment.newInstance(R.string.fragment_transition_creating_your_profile, PAGE_APPROVAL);
                        break;
                    case PAGE_CF_ONBOARDING:
                        fragments[position] = CFOnboardingFragment.newInstance(PAGE_PROFILE_CREATION, PAGE_TRANSITION_3, PAGE_REGISTRATION, 2);
                        break;
                    case PAGE_TRANSITION_3:
                        fragments[position] = TransitionFragment.newInstance(R.string.fragment_transition_creating_your_profile, PAGE_APPROVAL);
                        break;
                    case PAGE_APPROVAL:
                        fragments[position] = FlowCompletedFragment.newInstance(PAGE_TRANSITION_2, -1, PAGE_PROFILE_CREATION, 4);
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
     * Stops after the first fragment that handles the URL's path. Only the two paths below are
     * handled; any other path, or a matching fragment not yet in the fragment manager, leaves the
     * URL unused.
     */
    private void processIntent(Intent intent) {

        // Get the URL from the intent
        String url = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Parse the URL
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }

        // Find the fragment that handles this URL
        for (Fragment f : getSupportFragmentManager().getFragments()) {

            if (f instanceof VerificationFragment) {

                // New preuser -- confirming their email
                if ("/preusers/confirmation".equals(uri.getPath())) {
                    // A preuser confirmation link passes the whole URL to the verification
                    // fragment, then shows that page.
                    VerificationFragment verificationFragment = ((VerificationFragment) f);
                    verificationFragment.onConfirmPreuserEmail(url);
                    setPage(PAGE_VERIFICATION);
                    return;
                }

            }

            if (f instanceof SlugFragment) {

                // New invite link
                if ("/invite".equals(uri.getPath())) {

                    // The invite link is followed only when the root community reports multi;
                    // otherwise the activity finishes.
                    if (getAppComponent().communitiesService().getRootCommunity().isMulti()) {
                        String slug = UrlUtils.getCleanHost(url);
                        // split takes a regex, hence the escaped dot. The first host label is
                        // submitted, so a clean host of "acme.example.com" gives "acme", and a
                        // host without a dot is used whole.
                        String parentSlug = slug.split("\\.")[0];
                        SlugFragment slugFragment = ((SlugFragment) f);
                        slugFragment.submit(parentSlug);
                        setPage(PAGE_SLUG);
                    } else {
                        finish();
                    }
                    return;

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
