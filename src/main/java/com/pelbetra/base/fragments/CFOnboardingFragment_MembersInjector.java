/*
 * Injects a CFOnboardingFragment's presenter: injectMembers takes one from the held Provider and
 * passes it to InjectedFragment_MembersInjector.injectPresenter. create is a static factory
 * wrapping the constructor, and each injection calls Provider.get() again.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.CFOnboardingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CFOnboardingFragment_MembersInjector implements MembersInjector<CFOnboardingFragment> {
  private final Provider<CFOnboardingContract.Presenter> presenterProvider;

  public CFOnboardingFragment_MembersInjector(Provider<CFOnboardingContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CFOnboardingFragment> create(
      Provider<CFOnboardingContract.Presenter> presenterProvider) {
    return new CFOnboardingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CFOnboardingFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
