/*
 * Fills a TransitionFragment's presenter field from a Provider, handing the value to
 * InjectedFragment_MembersInjector.injectPresenter; create is a static factory equal to the
 * constructor. Each injectMembers call asks the provider again, so whether one presenter is reused
 * depends on the provider.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.TransitionContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransitionFragment_MembersInjector implements MembersInjector<TransitionFragment> {
  private final Provider<TransitionContract.Presenter> presenterProvider;

  public TransitionFragment_MembersInjector(Provider<TransitionContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransitionFragment> create(Provider<TransitionContract.Presenter> presenterProvider) {
    return new TransitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransitionFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
