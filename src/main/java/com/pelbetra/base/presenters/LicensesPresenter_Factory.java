/*
 * Builds LicensesPresenter instances for Dagger's Factory contract. The presenter's constructor
 * takes nothing, so provideInstance creates it and then supplies the inherited analytics field
 * from the held provider through BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicensesPresenter_Factory implements Factory<LicensesPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LicensesPresenter_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LicensesPresenter get() {
    return provideInstance(analyticsServiceProvider);
  }

  public static LicensesPresenter provideInstance(
      Provider<AnalyticsService> analyticsServiceProvider) {
    LicensesPresenter instance = new LicensesPresenter();
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static LicensesPresenter_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LicensesPresenter_Factory(analyticsServiceProvider);
  }

  public static LicensesPresenter newLicensesPresenter() {
    // This path skips field injection, so the analytics field stays as the constructor leaves it.
    return new LicensesPresenter();
  }
}
