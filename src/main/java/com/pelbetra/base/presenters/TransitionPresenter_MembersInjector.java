/*
 * Passes the analytics service to an existing TransitionPresenter through
 * BasePresenter_MembersInjector. This is the injection route for that service, because the
 * presenter's constructor does not take it. Each injectMembers call fetches a fresh provider
 * value.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransitionPresenter_MembersInjector
    implements MembersInjector<TransitionPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TransitionPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<TransitionPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TransitionPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(TransitionPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
