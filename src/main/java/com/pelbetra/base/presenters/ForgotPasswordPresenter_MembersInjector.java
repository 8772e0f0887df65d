/*
 * Sets the analytics service on a ForgotPasswordPresenter that has already been constructed,
 * reading a value from its provider on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordPresenter_MembersInjector implements MembersInjector<ForgotPasswordPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ForgotPasswordPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ForgotPasswordPresenter> create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new ForgotPasswordPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordPresenter instance) {
    // Delegates to BasePresenter_MembersInjector, the same step the presenter's factory runs right
    // after calling the constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
