/*
 * Sets the analytics service on an existing ActivityTabPresenter. create wraps the provider, and
 * injectMembers calls that provider on each injection and hands the result to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityTabPresenter_MembersInjector
    implements MembersInjector<ActivityTabPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ActivityTabPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ActivityTabPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ActivityTabPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ActivityTabPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
