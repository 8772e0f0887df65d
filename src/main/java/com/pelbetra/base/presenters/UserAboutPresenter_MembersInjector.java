/*
 * Passes the analytics service to an already built UserAboutPresenter by delegating to
 * BasePresenter_MembersInjector. The provider is queried on every injectMembers call, and
 * injection runs after the constructor's own assignment.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAboutPresenter_MembersInjector
    implements MembersInjector<UserAboutPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserAboutPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<UserAboutPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserAboutPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserAboutPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
