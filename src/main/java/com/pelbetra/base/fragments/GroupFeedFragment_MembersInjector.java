/*
 * Supplies GroupFeedFragment's presenter. Each injectMembers call takes a value from the provider
 * and sets it through InjectedFragment's injector; create builds the same injector from a
 * provider.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.GroupFeedContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupFeedFragment_MembersInjector
    implements MembersInjector<GroupFeedFragment> {
  private final Provider<GroupFeedContract.Presenter> presenterProvider;

  public GroupFeedFragment_MembersInjector(
      Provider<GroupFeedContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupFeedFragment> create(
      Provider<GroupFeedContract.Presenter> presenterProvider) {
    return new GroupFeedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupFeedFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
