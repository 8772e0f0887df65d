/*
 * Supplies a ResetSuccessFragment with its presenter: the constructor, or create(), keeps a
 * Provider, and each injectMembers call takes one presenter from it and hands it, with the
 * fragment, to InjectedFragment_MembersInjector.injectPresenter.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.ResetSuccessContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetSuccessFragment_MembersInjector implements MembersInjector<ResetSuccessFragment> {
  private final Provider<ResetSuccessContract.Presenter> presenterProvider;

  public ResetSuccessFragment_MembersInjector(
      Provider<ResetSuccessContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetSuccessFragment> create(
      Provider<ResetSuccessContract.Presenter> presenterProvider) {
    return new ResetSuccessFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetSuccessFragment instance) {
    // get() runs on every injection, so whether two fragments share a presenter depends only on
    // how the provider is scoped.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
