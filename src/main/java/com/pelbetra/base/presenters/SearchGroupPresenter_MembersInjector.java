/*
 * Injects the analytics service into an existing SearchGroupPresenter by passing the provider's
 * current value to BasePresenter_MembersInjector each time injectMembers runs.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGroupPresenter_MembersInjector
    implements MembersInjector<SearchGroupPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchGroupPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SearchGroupPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchGroupPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SearchGroupPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
