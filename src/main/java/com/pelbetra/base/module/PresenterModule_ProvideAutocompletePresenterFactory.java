/*
 * Wraps PresenterModule.provideAutocompletePresenter as a Factory. Each get() fetches a
 * SearchService from the stored Provider, hands it to the static proxy, and returns a new
 * AutocompletePresenter, with nothing cached between calls.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.services.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAutocompletePresenterFactory implements Factory<AutocompletePresenter> {
  private final Provider<SearchService> searchServiceProvider;

  public PresenterModule_ProvideAutocompletePresenterFactory(
      Provider<SearchService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  @Override
  public AutocompletePresenter get() {
    return provideInstance(searchServiceProvider);
  }

  public static AutocompletePresenter provideInstance(
      Provider<SearchService> searchServiceProvider) {
    // The Provider is asked for a SearchService on every call, so whether presenters share one
    // service depends entirely on that provider's binding.
    return proxyProvideAutocompletePresenter(searchServiceProvider.get());
  }

  public static PresenterModule_ProvideAutocompletePresenterFactory create(
      Provider<SearchService> searchServiceProvider) {
    return new PresenterModule_ProvideAutocompletePresenterFactory(searchServiceProvider);
  }

  public static AutocompletePresenter proxyProvideAutocompletePresenter(SearchService searchService) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(PresenterModule.provideAutocompletePresenter(searchService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
