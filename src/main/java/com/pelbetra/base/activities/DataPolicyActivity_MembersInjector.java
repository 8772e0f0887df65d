/*
 * Dagger members injector for DataPolicyActivity. On each injectMembers call it takes a presenter
 * from the held provider and stores it on the activity through InjectedActivity's injector.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.DataPolicyContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataPolicyActivity_MembersInjector implements MembersInjector<DataPolicyActivity> {
  private final Provider<DataPolicyContract.Presenter> presenterProvider;

  public DataPolicyActivity_MembersInjector(Provider<DataPolicyContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DataPolicyActivity> create(
      Provider<DataPolicyContract.Presenter> presenterProvider) {
    return new DataPolicyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DataPolicyActivity instance) {
    // Calls get() on every injection. Whether each call returns a new presenter depends on the
    // provider's scope.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
