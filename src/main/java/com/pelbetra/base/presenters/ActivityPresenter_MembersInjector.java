/*
 * Sets the analytics service on an existing ActivityPresenter. create wraps the provider, and
 * injectMembers calls that provider on each injection and hands the result to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityPresenter_MembersInjector
    implements MembersInjector<ActivityPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ActivityPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ActivityPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ActivityPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ActivityPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
