/*
 * Dagger injector for GroupPermissionsActivity. Each injectMembers call takes a presenter from the
 * provider and stores it through InjectedActivity_MembersInjector.injectPresenter. create is a
 * static factory that does the same as the constructor.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.GroupPermissionsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPermissionsActivity_MembersInjector
    implements MembersInjector<GroupPermissionsActivity> {
  private final Provider<GroupPermissionsContract.Presenter> presenterProvider;

  public GroupPermissionsActivity_MembersInjector(
      Provider<GroupPermissionsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupPermissionsActivity> create(
      Provider<GroupPermissionsContract.Presenter> presenterProvider) {
    return new GroupPermissionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupPermissionsActivity instance) {
    // Calls the provider on each injection; whether it returns a new presenter or a shared one
    // depends on how the provider is bound.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
