/*
 * Sets the presenter on a PaymentWallActivity for Dagger: each injectMembers call pulls a
 * presenter from the provider and hands it to InjectedActivity's shared injectPresenter method.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.PaymentWallContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentWallActivity_MembersInjector implements MembersInjector<PaymentWallActivity> {
  private final Provider<PaymentWallContract.Presenter> presenterProvider;

  public PaymentWallActivity_MembersInjector(Provider<PaymentWallContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentWallActivity> create(Provider<PaymentWallContract.Presenter> presenterProvider) {
    return new PaymentWallActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentWallActivity instance) {
    // The value is fetched from the provider at the moment of injection, not when the injector is
    // built.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
