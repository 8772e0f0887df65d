/*
 * Each injectMembers call takes one fresh value from each of its two providers and writes them
 * into the fragment, presenter first.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.presenters.AutocompletePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector: it sets the presenter through the base class injector and the
 * autocomplete presenter directly, so that field must stay non-private and package-visible.
 */
public final class EditPostFragment_MembersInjector implements MembersInjector<EditPostFragment> {
  private final Provider<EditPostContract.Presenter> presenterProvider;
  private final Provider<AutocompletePresenter> autocompletePresenterProvider;

  /**
   * Stores the providers unchanged; nothing is fetched until injectMembers runs.
   */
  public EditPostFragment_MembersInjector(
      Provider<EditPostContract.Presenter> presenterProvider,
      Provider<AutocompletePresenter> autocompletePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.autocompletePresenterProvider = autocompletePresenterProvider;
  }

  /**
   * Builds the same injector as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<EditPostFragment> create(
      Provider<EditPostContract.Presenter> presenterProvider,
      Provider<AutocompletePresenter> autocompletePresenterProvider) {
    return new EditPostFragment_MembersInjector(presenterProvider, autocompletePresenterProvider);
  }

  @Override
  public void injectMembers(EditPostFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAutocompletePresenter(instance, autocompletePresenterProvider.get());
  }

  /**
   * Static, so it can be used without an injector instance. It writes the value as given, null
   * included.
   */
  public static void injectAutocompletePresenter(
      EditPostFragment instance, AutocompletePresenter autocompletePresenter) {
    instance.autocompletePresenter = autocompletePresenter;
  }
}
