/*
 * Sets the analytics service on a UserViewPresenter that already exists, by handing it to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserViewPresenter_MembersInjector
    implements MembersInjector<UserViewPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserViewPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<UserViewPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserViewPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserViewPresenter instance) {
    // Every call asks the provider again, so whether presenters share one service depends on what
    // the provider returns.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
