/*
 * Dagger members injector for PaymentWallPresenter. The class has no injectable fields of its own,
 * so injectMembers only fills BasePresenter's analytics service, calling the provider once per
 * injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentWallPresenter_MembersInjector implements MembersInjector<PaymentWallPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PaymentWallPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PaymentWallPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PaymentWallPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PaymentWallPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
