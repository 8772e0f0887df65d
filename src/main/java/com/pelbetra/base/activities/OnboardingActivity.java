/*
 * Runs the first screen for a new or an additional account. onCreate sets accountAdding from
 * whether a current access token exists. setUpView then fills the title and logo from the
 * presenter's community, puts a WelcomeFragment in the fragment container and builds the carousel
 * from the same community. showCarousel and showWelcome switch the carousel container, the welcome
 * container, the position label and the nav icon together, and both back and the nav icon move
 * between the two panels. A community with no carousel pages opens straight on the welcome panel.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.CarouselAdapter;
import com.pelbetra.base.contracts.OnboardingContract;
import com.pelbetra.base.fragments.WelcomeFragment;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.views.CarouselViewPager;
import com.pelbetra.base.views.ViewPagerIndicator;

import java.util.Collections;
import java.util.List;

/**
 * Entry screen for a new user: the community's onboarding carousel, then the welcome page with its
 * join and login choices. Swiping past the last page, or the nav icon, moves to the welcome page.
 * Opened while an account is signed in, it adds another account.
 */
public class OnboardingActivity extends InjectedActivity<OnboardingContract.Presenter>
        implements OnboardingContract.View {

    @BindView(R.id.activity_onboarding_nav_icon) protected ImageView btnNav;
    @BindView(R.id.activity_onboarding_nav_title) protected TextView txtTitle;
    @BindView(R.id.activity_onboarding_community_logo) protected ImageView imgCommunityLogo;
    @BindView(R.id.activity_onboarding_community_position) protected TextView txtCommunityPosition;
    @BindView(R.id.activity_onboarding_fragment_container) protected FrameLayout containerWelcome;
    @BindView(R.id.activity_onboarding_view_pager_container) protected RelativeLayout containerOnboarding;
    @BindView(R.id.activity_onboarding_view_pager) protected CarouselViewPager viewPager;
    @BindView(R.id.activity_onboarding_view_pager_indicator) protected ViewPagerIndicator indicator;
    @BindView(R.id.activity_onboarding_sign_in_as) protected FrameLayout signInAs;

    /**
     * Created in setUpView, which onCreate always runs, so onBackPressed and onClickNav can read
     * its count.
     */
    private CarouselAdapter adapter;
    /**
     * True when an access token exists at creation; the welcome fragment receives it, and the nav
     * icon then closes the screen instead of returning to the carousel.
     */
    private boolean accountAdding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewComponent().inject(this);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        presenter.onViewAttached(this);
        // With an account signed in, onboarding adds another one.
        accountAdding = getAppComponent().tokenService().getCurrentUserAccessToken() != null;
        setUpView(presenter.getCommunity());
    }

    @Override
    public void onBackPressed() {
        // From the welcome panel, back returns to the carousel only when it has pages; otherwise
        // the activity handles back as usual.
        if (containerWelcome.getVisibility() == View.VISIBLE && adapter.getCount() > 0) {
            showCarousel();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.activity_onboarding_nav_icon)
    protected void onClickNav() {
        // On the welcome panel the icon finishes when adding an account or when there is no
        // carousel to return to, and otherwise shows the carousel again. On the carousel it skips
        // ahead to welcome.
        if (containerWelcome.getVisibility() == View.VISIBLE) {
            if (accountAdding || adapter.getCount() == 0) {
                finish();
            } else {
                showCarousel();
            }
        } else {
            showWelcome();
        }
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @Override
    public boolean shouldAssertLogin() {
        return false;
    }

    private void setUpView(Community community) {
        txtTitle.setText(community.getName());
        txtTitle.setTextColor(community.getAccentColor());
        if (community.getIcon() != null) {
            Glide.with(this).load(community.getIcon().getSquare()).into(imgCommunityLogo);
        }

        // replace leaves a single welcome fragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_onboarding_fragment_container, WelcomeFragment.newInstance(accountAdding))
                .commit();

        adapter = new CarouselAdapter(getSupportFragmentManager(), community);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, adapter);
        // At least 1, even for an empty carousel; with 3 pages the limit is 3, which keeps every
        // page alive.
        viewPager.setOffscreenPageLimit(Math.max(1, adapter.getCount()));
        viewPager.setListener(position -> {
            if (position == CarouselViewPager.END) {
                showWelcome();
            }
        });
        // Keeps the indicator and the position label in step with the selected page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPage(position);
                setPosition(position);
            }
        });

        signInAs.setOnClickListener(view -> startActivity(new Intent(this, SignInAsActivity.class)));

        // The indicator and the first label are set only when there are pages; otherwise
        // setPosition would show position 1 of 0.
        if (adapter.getCount() > 0) {
            indicator.setUpIndicator(adapter.getCount(), community.getAccentColor());
            setPosition(0);
            showCarousel();
        } else {
            showWelcome();
        }
    }

    /**
     * position is zero-based and the label is one-based: position 2 of 5 pages passes 3 and 5 to
     * the format string.
     */
    private void setPosition(int position) {
        txtCommunityPosition.setText(getString(R.string.activity_onboarding_position,
                position + 1, adapter.getCount()));
    }

    private void showCarousel() {
        containerOnboarding.setVisibility(View.VISIBLE);
        containerWelcome.setVisibility(View.GONE);
        txtCommunityPosition.setVisibility(View.VISIBLE);
        btnNav.setImageResource(R.drawable.ic_arrow_forward_light);
    }

    private void showWelcome() {
        containerOnboarding.setVisibility(View.GONE);
        containerWelcome.setVisibility(View.VISIBLE);
        txtCommunityPosition.setVisibility(View.GONE);
        btnNav.setImageResource(R.drawable.ic_arrow_back_light);
    }
}
