/*
 * Dagger factory that builds a PendingPresenter. provideInstance passes the community service to
 * the constructor, then injects the analytics service through BasePresenter's members injector.
 * get() builds a new instance on each call, create only stores the providers, and
 * newPendingPresenter uses the constructor alone, without the analytics injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingPresenter_Factory implements Factory<PendingPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PendingPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PendingPresenter get() {
    return provideInstance(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static PendingPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The analytics service is not a constructor argument here, so the injection step below is the
    // only place a factory-built presenter receives it.
    PendingPresenter instance = new PendingPresenter(communitiesServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static PendingPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PendingPresenter_Factory(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static PendingPresenter newPendingPresenter(CommunitiesService communitiesService) {
    return new PendingPresenter(communitiesService);
  }
}
