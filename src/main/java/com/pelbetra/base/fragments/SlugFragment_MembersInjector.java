/*
 * Dagger members injector for SlugFragment: injectMembers asks the provider for a presenter and
 * stores it through InjectedFragment's injector.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.SlugContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlugFragment_MembersInjector implements MembersInjector<SlugFragment> {
  private final Provider<SlugContract.Presenter> presenterProvider;

  public SlugFragment_MembersInjector(Provider<SlugContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SlugFragment> create(Provider<SlugContract.Presenter> presenterProvider) {
    return new SlugFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SlugFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
