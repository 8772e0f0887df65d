/*
 * Injects the analytics service into an existing SlugPresenter for Dagger. Each injectMembers call
 * takes a fresh value from the provider and hands it to
 * BasePresenter_MembersInjector.injectAnalyticsService.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlugPresenter_MembersInjector implements MembersInjector<SlugPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SlugPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SlugPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SlugPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SlugPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
