/*
 * Dagger members injector for CreateActivity. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and writes it into the activity. The presenter
 * goes through InjectedActivity_MembersInjector, so the base class field is filled the same way as
 * for the other InjectedActivity screens.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.presenters.AutocompletePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields. The presenter is set through the shared InjectedActivity
 * injector, and the autocomplete presenter is set here.
 */
public final class CreateActivity_MembersInjector implements MembersInjector<CreateActivity> {
  private final Provider<CreateContract.Presenter> presenterProvider;

  private final Provider<AutocompletePresenter> autocompletePresenterProvider;

  public CreateActivity_MembersInjector(
      Provider<CreateContract.Presenter> presenterProvider,
      Provider<AutocompletePresenter> autocompletePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.autocompletePresenterProvider = autocompletePresenterProvider;
  }

  public static MembersInjector<CreateActivity> create(
      Provider<CreateContract.Presenter> presenterProvider,
      Provider<AutocompletePresenter> autocompletePresenterProvider) {
    return new CreateActivity_MembersInjector(presenterProvider, autocompletePresenterProvider);
  }

  @Override
  public void injectMembers(CreateActivity instance) {
    // get() is called on every injection, so whether the activity gets a new or shared instance
    // depends on the provider's scope.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAutocompletePresenter(instance, autocompletePresenterProvider.get());
  }

  public static void injectAutocompletePresenter(
      CreateActivity instance, AutocompletePresenter autocompletePresenter) {
    // This is a direct field write, so the field has to stay visible to this package.
    instance.autocompletePresenter = autocompletePresenter;
  }
}
