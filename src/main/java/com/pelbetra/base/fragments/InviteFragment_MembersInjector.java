/*
 * Supplies the presenter to an InviteFragment through Dagger. Each injectMembers call takes one
 * presenter from the provider and writes it via InjectedFragment_MembersInjector.injectPresenter.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.InviteContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFragment_MembersInjector implements MembersInjector<InviteFragment> {
  private final Provider<InviteContract.Presenter> presenterProvider;

  public InviteFragment_MembersInjector(Provider<InviteContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteFragment> create(
      Provider<InviteContract.Presenter> presenterProvider) {
    return new InviteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InviteFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
