/*
 * Injects an ActivityTabFragment's presenter: injectMembers takes one from the held Provider and
 * passes it to InjectedFragment_MembersInjector.injectPresenter. create is a static factory
 * equivalent to the constructor.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.ActivityTabContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityTabFragment_MembersInjector implements MembersInjector<ActivityTabFragment> {
  private final Provider<ActivityTabContract.Presenter> presenterProvider;

  public ActivityTabFragment_MembersInjector(Provider<ActivityTabContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivityTabFragment> create(
      Provider<ActivityTabContract.Presenter> presenterProvider) {
    return new ActivityTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityTabFragment instance) {
    // Provider.get() runs on every injection; whether it returns a new presenter depends on how
    // the provider is bound.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
