/*
 * Sets the analytics service on a WelcomePresenter that already exists, by delegating to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomePresenter_MembersInjector
    implements MembersInjector<WelcomePresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public WelcomePresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<WelcomePresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new WelcomePresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(WelcomePresenter instance) {
    // A new value is requested from the provider on every call to injectMembers.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
