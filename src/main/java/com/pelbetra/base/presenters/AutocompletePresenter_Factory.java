/*
 * Builds AutocompletePresenter instances from a search service provider and an analytics provider.
 * provideInstance passes only the search service to the constructor. It then sets the inherited
 * analyticsService field through BasePresenter_MembersInjector, so logEvent works on instances
 * from get. newAutocompletePresenter skips that step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.SearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutocompletePresenter_Factory implements Factory<AutocompletePresenter> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AutocompletePresenter_Factory(
      Provider<SearchService> searchServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AutocompletePresenter get() {
    return provideInstance(searchServiceProvider, analyticsServiceProvider);
  }

  public static AutocompletePresenter provideInstance(
      Provider<SearchService> searchServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The constructor takes only the search service. Analytics arrives afterwards, by field
    // injection.
    AutocompletePresenter instance = new AutocompletePresenter(searchServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static AutocompletePresenter_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AutocompletePresenter_Factory(searchServiceProvider, analyticsServiceProvider);
  }

  /**
   * Without member injection, analyticsService stays null and BasePresenter.logEvent does nothing.
   */
  public static AutocompletePresenter newAutocompletePresenter(SearchService searchService) {
    return new AutocompletePresenter(searchService);
  }
}
