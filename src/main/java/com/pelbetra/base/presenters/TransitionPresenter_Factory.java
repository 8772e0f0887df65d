/*
 * Builds TransitionPresenter instances from a communities-service provider and an
 * analytics-service provider. The constructor takes only the communities service. The analytics
 * service reaches the presenter through member injection in provideInstance, which both get() and
 * the static path use.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransitionPresenter_Factory
    implements Factory<TransitionPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TransitionPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TransitionPresenter get() {
    return provideInstance(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static TransitionPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Analytics is not a constructor argument here, so the injection call on the next line is the
    // only way this path supplies it.
    TransitionPresenter instance = new TransitionPresenter(communitiesServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static TransitionPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TransitionPresenter_Factory(communitiesServiceProvider, analyticsServiceProvider);
  }

  /**
   * Unlike provideInstance, this skips member injection, so this class gives the returned
   * presenter no analytics service.
   */
  public static TransitionPresenter newTransitionPresenter(
      CommunitiesService communitiesService) {
    return new TransitionPresenter(communitiesService);
  }
}
