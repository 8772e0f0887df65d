/*
 * Injects the analytics service into an existing StreamingPresenter for Dagger. Each injectMembers
 * call takes one value from the provider and passes it to
 * BasePresenter_MembersInjector.injectAnalyticsService.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamingPresenter_MembersInjector implements MembersInjector<StreamingPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public StreamingPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<StreamingPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new StreamingPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(StreamingPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
