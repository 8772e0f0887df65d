/*
 * Supplies the profile-creation fragment's presenter. create wraps a presenter provider.
 * injectMembers asks that provider for a presenter on each call and passes it to the base
 * fragment's presenter injection step.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.ProfileCreationContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCreationFragment_MembersInjector implements MembersInjector<ProfileCreationFragment> {
  private final Provider<ProfileCreationContract.Presenter> presenterProvider;

  public ProfileCreationFragment_MembersInjector(Provider<ProfileCreationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileCreationFragment> create(Provider<ProfileCreationContract.Presenter> presenterProvider) {
    return new ProfileCreationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileCreationFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
