/*
 * Sets the presenter on a PrivacyPolicyActivity for Dagger. Each injectMembers call pulls a
 * presenter from the provider and hands it to InjectedActivity's shared injectPresenter method.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.PrivacyPolicyContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {
  private final Provider<PrivacyPolicyContract.Presenter> presenterProvider;

  public PrivacyPolicyActivity_MembersInjector(Provider<PrivacyPolicyContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivacyPolicyActivity> create(Provider<PrivacyPolicyContract.Presenter> presenterProvider) {
    return new PrivacyPolicyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    // The provider is asked for a value at injection time.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
