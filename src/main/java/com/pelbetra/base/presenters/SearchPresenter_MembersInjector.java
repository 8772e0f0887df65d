/*
 * Injects the analytics service into an existing SearchPresenter through
 * BasePresenter_MembersInjector, passing the provider's current value on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector
    implements MembersInjector<SearchPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
