/*
 * Injects the one member field of an existing UserPresenter, analyticsService, taken from the held
 * provider through BasePresenter_MembersInjector. Each injectMembers call queries the provider
 * again and replaces the current value.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<UserPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
