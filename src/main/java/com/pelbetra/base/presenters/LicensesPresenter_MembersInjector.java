/*
 * Supplies the analytics service to a LicensesPresenter that already exists. injectMembers takes
 * one value from the stored provider and hands it to the shared base-presenter injector, so the
 * analytics member is the only one set here.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicensesPresenter_MembersInjector
    implements MembersInjector<LicensesPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LicensesPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<LicensesPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LicensesPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(LicensesPresenter instance) {
    // get() runs on every injection, so whether presenters share one service depends on the
    // provider.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
