/*
 * Sets the analytics service on an existing FollowSheetPresenter. On each injectMembers call it
 * reads the service from its provider and passes it, with the instance, to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowSheetPresenter_MembersInjector
    implements MembersInjector<FollowSheetPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FollowSheetPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<FollowSheetPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FollowSheetPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(FollowSheetPresenter instance) {
    // Leaves the constructor-injected services untouched.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }


}
