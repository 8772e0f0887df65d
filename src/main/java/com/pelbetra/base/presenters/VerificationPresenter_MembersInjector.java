/*
 * Sets the analytics service on a VerificationPresenter that already exists, through
 * BasePresenter_MembersInjector. This is the same step provideInstance takes after construction.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationPresenter_MembersInjector
    implements MembersInjector<VerificationPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public VerificationPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<VerificationPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new VerificationPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(VerificationPresenter instance) {
    // The provider is read again on each call rather than once, when the injector is created.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
