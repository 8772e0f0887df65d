/*
 * Performs member injection on a DiscoverHostPresenter that already exists, handing it an
 * analytics service from the single stored Provider through BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverHostPresenter_MembersInjector
    implements MembersInjector<DiscoverHostPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DiscoverHostPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<DiscoverHostPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DiscoverHostPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(DiscoverHostPresenter instance) {
    // Each call makes a fresh provider read, and nothing is cached between injections.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
