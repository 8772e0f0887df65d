/*
 * Performs member injection on an existing DirectMessagingPresenter. The stored analytics provider
 * is queried in injectMembers, and its value is passed with the instance to
 * BasePresenter_MembersInjector, the same step provideInstance applies after construction. create
 * wraps a provider into this injector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectMessagingPresenter_MembersInjector
    implements MembersInjector<DirectMessagingPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DirectMessagingPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<DirectMessagingPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DirectMessagingPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(DirectMessagingPresenter instance) {
    // Resolves the provider on each call rather than once when the injector is built.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
