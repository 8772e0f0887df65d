/*
 * Fills a UserAboutFragment's presenter field with a value from its Provider through
 * InjectedFragment_MembersInjector.injectPresenter; create is a static factory equal to the
 * constructor. The provider is queried again on each injectMembers call, so presenter reuse
 * depends on the provider.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.UserAboutContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAboutFragment_MembersInjector implements MembersInjector<UserAboutFragment> {
  private final Provider<UserAboutContract.Presenter> presenterProvider;

  public UserAboutFragment_MembersInjector(Provider<UserAboutContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserAboutFragment> create(Provider<UserAboutContract.Presenter> presenterProvider) {
    return new UserAboutFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserAboutFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
