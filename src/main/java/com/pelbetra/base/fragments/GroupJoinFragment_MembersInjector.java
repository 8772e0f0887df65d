/*
 * Dagger injector that takes a presenter from its provider on each injectMembers call and sets it
 * on the fragment through InjectedFragment's injector.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.GroupJoinContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupJoinFragment_MembersInjector
    implements MembersInjector<GroupJoinFragment> {
  private final Provider<GroupJoinContract.Presenter> presenterProvider;

  public GroupJoinFragment_MembersInjector(Provider<GroupJoinContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupJoinFragment> create(
      Provider<GroupJoinContract.Presenter> presenterProvider) {
    return new GroupJoinFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupJoinFragment instance) {
    // get() runs on every injection, so the provider's scope decides whether fragments share a
    // presenter.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
