/*
 * Supplies an ActivityFragment's presenter: injectMembers fetches one from the Provider and hands
 * it to the InjectedFragment injector, which sets the field that the fragment uses after inject.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.ActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityFragment_MembersInjector implements MembersInjector<ActivityFragment> {
  private final Provider<ActivityContract.Presenter> presenterProvider;

  public ActivityFragment_MembersInjector(Provider<ActivityContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivityFragment> create(Provider<ActivityContract.Presenter> presenterProvider) {
    return new ActivityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityFragment instance) {
    // The provider is asked on every call, so whether a repeated injection gets the same presenter
    // depends on that provider.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
