/*
 * Sets the analytics service on an existing SearchUserPresenter through
 * BasePresenter_MembersInjector. The provider is asked again on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUserPresenter_MembersInjector
    implements MembersInjector<SearchUserPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchUserPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SearchUserPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchUserPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SearchUserPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
