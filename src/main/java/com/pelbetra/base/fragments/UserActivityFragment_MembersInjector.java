/*
 * Fills a UserActivityFragment's presenter field from its Provider, passing the value to
 * InjectedFragment_MembersInjector.injectPresenter; create is a static factory equal to the
 * constructor. A fresh provider lookup happens on every injectMembers call, so presenter reuse
 * depends on the provider.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.UserActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivityFragment_MembersInjector implements MembersInjector<UserActivityFragment> {
  private final Provider<UserActivityContract.Presenter> presenterProvider;

  public UserActivityFragment_MembersInjector(Provider<UserActivityContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserActivityFragment> create(Provider<UserActivityContract.Presenter> presenterProvider) {
    return new UserActivityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserActivityFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
