/*
 * Supplies the presenter to a LicensesActivity through Dagger's MembersInjector. create wraps a
 * presenter provider, and each injectMembers call takes one presenter from it and passes it to the
 * InjectedActivity helper that writes the inherited field.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.LicensesContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicensesActivity_MembersInjector implements MembersInjector<LicensesActivity> {
  private final Provider<LicensesContract.Presenter> presenterProvider;

  public LicensesActivity_MembersInjector(Provider<LicensesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicensesActivity> create(Provider<LicensesContract.Presenter> presenterProvider) {
    return new LicensesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicensesActivity instance) {
    // The presenter field lives in InjectedActivity, so its injector's static helper sets it
    // instead of a local method.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
