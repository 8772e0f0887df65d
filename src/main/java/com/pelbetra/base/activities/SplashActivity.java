/*
 * Routes the app's first screen. onCreate attaches to the presenter and asks it for the community.
 * Each onCommunityUpdated call then checks the routed flag. Only the first call picks the main or
 * the onboarding screen, based on the token service's answer, and finishes this one.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.IntentFactory;

import java.util.Collections;
import java.util.List;

/**
 * The launcher: fetches the community, then sends a signed-in user to the main screen and anyone
 * else to onboarding.
 */
public class SplashActivity extends InjectedActivity<SplashContract.Presenter>
        implements SplashContract.View {

    /**
     * The community can arrive twice (cached, then fetched); only the first one routes.
     */
    private boolean routed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        presenter.getCommunity();
    }

    @Override
    public void onCommunityUpdated(Community community) {
        if (routed) {
            return;
        }
        routed = true;
        // The community's content is never read; its arrival only triggers the choice.
        if (getAppComponent().tokenService().assertAuthorized()) {
            startActivity(IntentFactory.main(this));
        } else {
            startActivity(IntentFactory.onboarding(this));
        }
        finish();
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    /**
     * Answers false, so no login is asserted for this screen, which must also serve signed-out
     * users on their way to onboarding.
     */
    @Override
    public boolean shouldAssertLogin() {
        return false;
    }
}
