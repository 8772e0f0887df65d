/*
 * Gives a CFRecaptureActivity its presenter: injectMembers takes a presenter from the provider on
 * every call and passes it to InjectedActivity_MembersInjector.injectPresenter, which stores it on
 * the activity. create only wraps the constructor, and the provider's own scoping decides whether
 * instances are shared.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.CFRecaptureContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CFRecaptureActivity_MembersInjector implements MembersInjector<CFRecaptureActivity> {
  private final Provider<CFRecaptureContract.Presenter> presenterProvider;

  public CFRecaptureActivity_MembersInjector(Provider<CFRecaptureContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CFRecaptureActivity> create(Provider<CFRecaptureContract.Presenter> presenterProvider) {
    return new CFRecaptureActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CFRecaptureActivity instance) {
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
