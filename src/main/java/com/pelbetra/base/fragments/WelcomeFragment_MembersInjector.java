/*
 * Injects the presenter into a WelcomeFragment by taking one instance from the provider on each
 * injectMembers call and passing it to InjectedFragment_MembersInjector.injectPresenter.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.WelcomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<WelcomeContract.Presenter> presenterProvider;

  public WelcomeFragment_MembersInjector(Provider<WelcomeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<WelcomeContract.Presenter> presenterProvider) {
    return new WelcomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // get() runs on every call, so the provider's scope decides whether presenters are shared.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
