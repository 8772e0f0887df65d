/*
 * Passes the analytics service to an existing UserActivityPresenter through
 * BasePresenter_MembersInjector. Each injectMembers call reads the provider anew, and injection
 * runs after the constructor has made its own assignment.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivityPresenter_MembersInjector
    implements MembersInjector<UserActivityPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserActivityPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<UserActivityPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserActivityPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserActivityPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
