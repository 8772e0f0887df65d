/*
 * Sets the analytics service on an AccountActionsPresenter that already exists, for instances not
 * built by the factory. create wraps the provider, and injectMembers calls that provider on every
 * injection and passes the result to BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActionsPresenter_MembersInjector
    implements MembersInjector<AccountActionsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AccountActionsPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<AccountActionsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AccountActionsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(AccountActionsPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
