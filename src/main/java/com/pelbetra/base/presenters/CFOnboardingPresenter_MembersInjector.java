/*
 * Sets the analytics service on an already built CFOnboardingPresenter by passing one value from
 * the provider to BasePresenter_MembersInjector. It never constructs the presenter or touches its
 * other dependencies, and each injectMembers call asks the provider again.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CFOnboardingPresenter_MembersInjector
    implements MembersInjector<CFOnboardingPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CFOnboardingPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<CFOnboardingPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CFOnboardingPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(CFOnboardingPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
