/*
 * Injects the analytics service into an existing SplashPresenter for Dagger. Each injectMembers
 * call takes one value from the provider and hands it to
 * BasePresenter_MembersInjector.injectAnalyticsService.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SplashPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SplashPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
