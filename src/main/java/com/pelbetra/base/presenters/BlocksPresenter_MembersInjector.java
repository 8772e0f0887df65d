/*
 * Sets the analytics service on an already built BlocksPresenter by passing one value from the
 * provider to BasePresenter_MembersInjector. It never constructs the presenter, and each
 * injectMembers call asks the provider again.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlocksPresenter_MembersInjector implements MembersInjector<BlocksPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BlocksPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<BlocksPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BlocksPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BlocksPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
