/*
 * Sets the analytics service member of an existing SlideMenuPresenter, taking a fresh value from
 * the provider on each injectMembers call and handing it to BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlideMenuPresenter_MembersInjector implements MembersInjector<SlideMenuPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SlideMenuPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SlideMenuPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SlideMenuPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SlideMenuPresenter instance) {
    // This replaces any analytics service that the instance already holds, including the one its
    // constructor stored.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
