/*
 * Supplies RegistrationFragment's presenter: create wraps a Provider, and each injectMembers call
 * fetches a presenter and assigns it through InjectedFragment's injector.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.RegistrationContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector
    implements MembersInjector<RegistrationFragment> {
  private final Provider<RegistrationContract.Presenter> presenterProvider;

  public RegistrationFragment_MembersInjector(
      Provider<RegistrationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<RegistrationContract.Presenter> presenterProvider) {
    return new RegistrationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // Provider.get runs on every call, so whether fragments share one presenter depends on how the
    // provider is scoped.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
