/*
 * Sets the analytics service on an existing FeedPresenter through BasePresenter_MembersInjector,
 * asking its provider for a value on every injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedPresenter_MembersInjector implements MembersInjector<FeedPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores only the provider; no service is fetched until injectMembers runs.
   */
  public FeedPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<FeedPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FeedPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(FeedPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
