/*
 * Sets the analytics service on an OnboardingPresenter that already exists, by delegating to
 * BasePresenter's injector. create is a static factory that matches the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingPresenter_MembersInjector implements MembersInjector<OnboardingPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnboardingPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<OnboardingPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OnboardingPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(OnboardingPresenter instance) {
    // Asks the provider on each call and writes the analytics service into the presenter.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
