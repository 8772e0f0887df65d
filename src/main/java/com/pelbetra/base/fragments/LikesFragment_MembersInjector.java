/*
 * Supplies the presenter to a LikesFragment through Dagger. Each injectMembers call takes one
 * presenter from the provider and writes it via InjectedFragment_MembersInjector.injectPresenter.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.LikesContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikesFragment_MembersInjector implements MembersInjector<LikesFragment> {
  private final Provider<LikesContract.Presenter> presenterProvider;

  public LikesFragment_MembersInjector(Provider<LikesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LikesFragment> create(
      Provider<LikesContract.Presenter> presenterProvider) {
    return new LikesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LikesFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
