/*
 * Supplies the fragment's presenter. Each injectMembers call takes a presenter from the provider
 * and passes it to InjectedFragment's presenter injector, which fills the field that the fragment
 * uses after getViewComponent().inject(this).
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.ForgotPasswordContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordContract.Presenter> presenterProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ForgotPasswordContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ForgotPasswordContract.Presenter> presenterProvider) {
    return new ForgotPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // get() is called on every injection. Whether it returns a shared or a fresh presenter depends
    // on the provider's scope.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
