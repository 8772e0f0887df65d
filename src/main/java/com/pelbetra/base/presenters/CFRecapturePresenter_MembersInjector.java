/*
 * Sets the inherited analytics service on an existing CFRecapturePresenter, taking a value from
 * the provider on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CFRecapturePresenter_MembersInjector
    implements MembersInjector<CFRecapturePresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CFRecapturePresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<CFRecapturePresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CFRecapturePresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(CFRecapturePresenter instance) {
    // Each call asks the provider again rather than reusing an earlier value.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
