/*
 * Injects the analytics service into an existing ResetSuccessPresenter by handing the provider's
 * current value to BasePresenter_MembersInjector on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetSuccessPresenter_MembersInjector
    implements MembersInjector<ResetSuccessPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ResetSuccessPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ResetSuccessPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ResetSuccessPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ResetSuccessPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
