/*
 * Re-applies analytics service injection to an existing DiscoverPresenter through
 * BasePresenter_MembersInjector, using the one Provider it holds.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverPresenter_MembersInjector implements MembersInjector<DiscoverPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DiscoverPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<DiscoverPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DiscoverPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(DiscoverPresenter instance) {
    // The provider is read on every call, so no value is cached here between injections.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
