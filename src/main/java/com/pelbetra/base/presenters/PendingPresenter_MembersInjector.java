/*
 * Dagger members injector for PendingPresenter. injectMembers only sets the analytics service
 * declared on BasePresenter, calling the provider once per injection, so it can supply that
 * service to an instance built by newPendingPresenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingPresenter_MembersInjector implements MembersInjector<PendingPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PendingPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PendingPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PendingPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PendingPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
