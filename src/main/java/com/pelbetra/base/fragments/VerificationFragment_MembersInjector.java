/*
 * Injects the presenter into a VerificationFragment. Each injectMembers call takes one instance
 * from the provider and passes it to InjectedFragment_MembersInjector.injectPresenter, which sets
 * the fragment's presenter field.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.VerificationContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationFragment_MembersInjector implements MembersInjector<VerificationFragment> {
  private final Provider<VerificationContract.Presenter> presenterProvider;

  public VerificationFragment_MembersInjector(
      Provider<VerificationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<VerificationFragment> create(
      Provider<VerificationContract.Presenter> presenterProvider) {
    return new VerificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerificationFragment instance) {
    // get() runs on every injection, so whether the fragment gets a new or shared presenter
    // depends on the provider's scope.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
