/*
 * Sets the analytics service on an already built BrowserPresenter by passing one value from the
 * provider to BasePresenter_MembersInjector. It never constructs the presenter, and each
 * injectMembers call asks the provider again.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserPresenter_MembersInjector implements MembersInjector<BrowserPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BrowserPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<BrowserPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BrowserPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BrowserPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
