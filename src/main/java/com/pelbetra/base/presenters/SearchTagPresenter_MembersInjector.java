/*
 * Sets the analytics service on an already constructed SearchTagPresenter by delegating to
 * BasePresenter_MembersInjector. The provider is resolved again on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTagPresenter_MembersInjector
    implements MembersInjector<SearchTagPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchTagPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SearchTagPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchTagPresenter_MembersInjector(analyticsServiceProvider);
  }

  /**
   * Injects only the base presenter's analytics member; the four service fields are filled by the
   * constructor.
   */
  @Override
  public void injectMembers(SearchTagPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
