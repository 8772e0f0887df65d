/*
 * Dagger factory for ResetSuccessPresenter. get() goes through provideInstance, which builds the
 * presenter from the communities service and then sets the analytics service on it through
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetSuccessPresenter_Factory implements Factory<ResetSuccessPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ResetSuccessPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ResetSuccessPresenter get() {
    return provideInstance(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static ResetSuccessPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The constructor takes only the communities service, so here the analytics service reaches
    // the presenter only through the injection call below.
    ResetSuccessPresenter instance = new ResetSuccessPresenter(communitiesServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static ResetSuccessPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ResetSuccessPresenter_Factory(communitiesServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds from a plain instance with no member injection, so this method sets no analytics
   * service on the result.
   */
  public static ResetSuccessPresenter newResetSuccessPresenter(
      CommunitiesService communitiesService) {
    return new ResetSuccessPresenter(communitiesService);
  }
}
