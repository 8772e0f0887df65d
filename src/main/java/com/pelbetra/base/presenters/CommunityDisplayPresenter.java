/*
 * Presenter for the community display screen. It passes the precommunities, preusers, token,
 * analytics and preferences dependencies up to OnboardingSessionPresenter and keeps only
 * CommunitiesService, which it uses to answer root-community requests from the view. Attaching a
 * view adds nothing beyond what the parent does.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.CommunityDisplayContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import javax.inject.Inject;

public class CommunityDisplayPresenter extends OnboardingSessionPresenter<CommunityDisplayContract.View> implements CommunityDisplayContract.Presenter {
  private final CommunitiesService communitiesService;

  @Inject
  public CommunityDisplayPresenter(
      @NonNull CommunitiesService communitiesService,
      @NonNull PrecommunitiesService precommunitiesService,
      @NonNull PreusersService preusersService,
      @NonNull TokenService tokenService,
      @NonNull AnalyticsService analyticsService,
      @NonNull Preferences preferences) {
    // The parent receives every dependency except CommunitiesService, which only this class reads.
    super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);
    this.communitiesService = communitiesService;
  }

  @Override
  public void onViewAttached(CommunityDisplayContract.View view) {
    // Pure delegation; any per-view setup lives in OnboardingSessionPresenter.
    super.onViewAttached(view);
  }

  @Override
  public Community getRootCommunity() {
    // Returns whatever the service holds, with no caching or null handling at this level.
    return communitiesService.getRootCommunity();
  }
}
