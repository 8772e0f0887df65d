/*
 * Builds DiscoverHostPresenter instances for Dagger from two Providers kept in fields. The get
 * method hands those providers to the static provideInstance. provideInstance reads a communities
 * service and an analytics service, runs the constructor, and then passes an analytics service to
 * BasePresenter_MembersInjector.injectAnalyticsService, so the constructor always runs before that
 * step. The static create wraps providers in a new factory. newDiscoverHostPresenter calls the
 * constructor on ready services and skips the later analytics step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverHostPresenter_Factory implements Factory<DiscoverHostPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DiscoverHostPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DiscoverHostPresenter get() {
    return provideInstance(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static DiscoverHostPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    DiscoverHostPresenter instance =
        new DiscoverHostPresenter(
            communitiesServiceProvider.get(), analyticsServiceProvider.get());
    // The analytics provider is read a second time here, after construction. Whether this value is
    // the same object the constructor received depends on how that provider is scoped.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static DiscoverHostPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DiscoverHostPresenter_Factory(
        communitiesServiceProvider, analyticsServiceProvider);
  }

  public static DiscoverHostPresenter newDiscoverHostPresenter(
      CommunitiesService communitiesService, AnalyticsService analyticsService) {
    // Only the constructor runs here, so the presenter keeps whatever analytics service its
    // constructor was given.
    return new DiscoverHostPresenter(communitiesService, analyticsService);
  }
}
