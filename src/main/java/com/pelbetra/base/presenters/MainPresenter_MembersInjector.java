/*
 * Sets the analytics service on a MainPresenter that already exists. It takes one value from the
 * provider on each injectMembers call and passes it to the base-presenter injector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector
    implements MembersInjector<MainPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MainPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MainPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Only the analytics member is touched here; the other services come from the constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
