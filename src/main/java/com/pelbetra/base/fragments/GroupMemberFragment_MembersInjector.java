/*
 * Dagger injector that takes a presenter from its provider on each injectMembers call and passes
 * it to InjectedFragment's injector for this fragment.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.GroupMemberContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberFragment_MembersInjector
    implements MembersInjector<GroupMemberFragment> {
  private final Provider<GroupMemberContract.Presenter> presenterProvider;

  public GroupMemberFragment_MembersInjector(Provider<GroupMemberContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupMemberFragment> create(
      Provider<GroupMemberContract.Presenter> presenterProvider) {
    return new GroupMemberFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupMemberFragment instance) {
    // The provider is asked on every injection, so its scope decides whether instances share one
    // presenter.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
