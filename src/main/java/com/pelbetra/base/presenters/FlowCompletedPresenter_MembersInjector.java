/*
 * Sets the analytics service on an existing FlowCompletedPresenter. On each injectMembers call it
 * reads the service from its provider and hands it to BasePresenter_MembersInjector together with
 * the instance.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlowCompletedPresenter_MembersInjector
    implements MembersInjector<FlowCompletedPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FlowCompletedPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<FlowCompletedPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FlowCompletedPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(FlowCompletedPresenter instance) {
    // Runs after construction, so the constructor's own dependencies are untouched.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }


}
