/*
 * Gives a BrowserActivity its presenter: each injectMembers call takes a presenter from the
 * provider and passes it to InjectedActivity_MembersInjector.injectPresenter. create only wraps
 * the constructor, and the provider's scoping decides whether instances are shared.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.BrowserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<BrowserContract.Presenter> presenterProvider;

  public BrowserActivity_MembersInjector(Provider<BrowserContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowserActivity> create(Provider<BrowserContract.Presenter> presenterProvider) {
    return new BrowserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
