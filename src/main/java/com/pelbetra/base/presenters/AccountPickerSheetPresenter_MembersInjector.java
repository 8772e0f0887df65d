/*
 * Sets the analytics service on an existing AccountPickerSheetPresenter. create wraps the
 * provider, and injectMembers calls that provider on every injection and hands the result to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPickerSheetPresenter_MembersInjector
    implements MembersInjector<AccountPickerSheetPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AccountPickerSheetPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<AccountPickerSheetPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AccountPickerSheetPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(AccountPickerSheetPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
