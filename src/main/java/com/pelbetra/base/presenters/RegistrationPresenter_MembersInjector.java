/*
 * Sets the analytics service on an existing RegistrationPresenter by delegating to
 * BasePresenter_MembersInjector, reading the provider again on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPresenter_MembersInjector
    implements MembersInjector<RegistrationPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public RegistrationPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<RegistrationPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RegistrationPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
