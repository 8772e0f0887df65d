/*
 * Runs sign-in as four fixed pages in a ViewPager that the user cannot swipe. Fragments change
 * page through setPage using the page constants they were built with, and back always returns to
 * the sign-in page. A string-keyed session map passes data between pages, with flow_key set to
 * sign_in at creation. The activity owns the Facebook and Twitter auth clients, and every activity
 * result goes to both.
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
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.PendingFragment;
import com.pelbetra.base.fragments.ResetSuccessFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.ActivityTransitions;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in flow: sign in, forgot password, reset sent and pending membership pages in a
 * non-swipeable pager, with the Facebook and Twitter auth clients the sign-in page uses.
 */
public class SignInFlowActivity extends LanteniaActivity implements SocialFlowParent, FragmentViewAttachedListener, ActivityTransitioner {

    /**
     * These are both pager indices and the targets given to the fragments, so each must stay
     * between 0 and PAGE_COUNT - 1.
     */
    public static final int PAGE_SIGN_IN         = 0;
    public static final int PAGE_FORGOT_PASSWORD = 1;
    public static final int PAGE_RESET_SUCCESS   = 2;
    public static final int PAGE_PENDING         = 3;

    private static final int PAGE_COUNT = 4;

    @BindView(R.id.activity_sign_in_flow_view_pager) protected ViewPager viewPager;

    /**
     * Untyped values shared between pages; put replaces any older value under the same key, and
     * nothing is cleared while the activity lives.
     */
    private Map<String, Object> sessionMap = new HashMap<>();
    private FragmentStatePagerAdapter adapter;

    private CallbackManager authFB;
    private TwitterAuthClient authTT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_flow);
        ButterKnife.bind(this);
        setData("flow_key", "sign_in");

        authTT = new TwitterAuthClient();
        authFB = CallbackManager.Factory.create();

        setUpViewPager();
    }

    @Override
    public void onFragmentViewAttached(Fragment fragment) {
        // Compares against the cached fragment at the current index, so a page attached offscreen
        // learns it is hidden; while on PAGE_SIGN_IN, the pending fragment gets false.
        fragment.setUserVisibleHint(adapter.getItem(viewPager.getCurrentItem()).equals(fragment));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authTT.onActivityResult(requestCode, resultCode, data);
        authFB.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == PAGE_SIGN_IN) {
            super.onBackPressed();
        } else {
            // Back from any other page goes straight to sign in, not to the page before.
            setPage(PAGE_SIGN_IN);
        }
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @Override
    public void setPage(int page) {
        viewPager.setCurrentItem(page, true);
    }

    @Override
    public void setData(String key, Object value) {
        sessionMap.put(key, value);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(String key) {
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the result is used; a missing key gives null.
        return (T) sessionMap.get(key);
    }

    @Override
    public CallbackManager getAuthFB() {
        return authFB;
    }

    @Override
    public TwitterAuthClient getAuthTT() {
        return authTT;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpViewPager() {
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            // Created on first request and cached, so getItem returns one instance per position,
            // which the equals test in onFragmentViewAttached depends on.
            private Fragment[] fragments = new Fragment[PAGE_COUNT];

            @Override
            public Fragment getItem(int position) {
                if (fragments[position] == null) {
                    switch (position) {
                        case PAGE_SIGN_IN:
                            // Each fragment is built with the pages it is given to move to: sign
                            // in gets forgot password and pending; forgot password gets sign in
                            // and reset success; reset success gets forgot password and sign in;
                            // pending gets sign in.
                            fragments[position] = SignInFragment.newInstance(PAGE_FORGOT_PASSWORD, PAGE_PENDING);
                            break;
                        case PAGE_FORGOT_PASSWORD:
                            fragments[position] = ForgotPasswordFragment.newInstance(PAGE_SIGN_IN, PAGE_RESET_SUCCESS);
                            break;
                        case PAGE_RESET_SUCCESS:
                            fragments[position] = ResetSuccessFragment.newInstance(PAGE_FORGOT_PASSWORD, PAGE_SIGN_IN);
                            break;
                        case PAGE_PENDING:
                            fragments[position] = PendingFragment.newInstance(PAGE_SIGN_IN);
                            break;
                    }
                }
                return fragments[position];
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        };

        // Pages change only through setPage.
        viewPager.setOnTouchListener((view, event) -> true);
        // Keeps all four pages alive, so moving between them with setPage never destroys a page.
        viewPager.setOffscreenPageLimit(PAGE_COUNT);
        viewPager.setAdapter(adapter);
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
