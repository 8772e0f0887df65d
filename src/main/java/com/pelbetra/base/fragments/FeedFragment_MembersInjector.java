/*
 * Supplies FeedFragment's presenter: each injectMembers call takes one presenter from the provider
 * and passes it to InjectedFragment_MembersInjector.injectPresenter, which sets the inherited
 * presenter field. create is a plain factory for the injector.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.FeedContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<FeedContract.Presenter> presenterProvider;

  public FeedFragment_MembersInjector(Provider<FeedContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<FeedContract.Presenter> presenterProvider) {
    return new FeedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
