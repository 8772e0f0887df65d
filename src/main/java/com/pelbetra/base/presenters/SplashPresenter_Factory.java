/*
 * Builds SplashPresenter objects for Dagger from a communities provider and an analytics provider.
 * provideInstance constructs the presenter, then injects a second analytics value from the
 * provider through the base-class member injector. newSplashPresenter takes ready instances and
 * only calls the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SplashPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static SplashPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    SplashPresenter instance = new SplashPresenter(
        communitiesServiceProvider.get(), analyticsServiceProvider.get());
    // This asks the provider again instead of reusing the analytics service already passed to the
    // constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SplashPresenter_Factory(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static SplashPresenter newSplashPresenter(
      CommunitiesService communitiesService, AnalyticsService analyticsService) {
    // No member injection happens on this path.
    return new SplashPresenter(communitiesService, analyticsService);
  }
}
