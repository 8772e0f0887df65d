/*
 * Builds OnboardingPresenter instances for Dagger. provideInstance calls the injected constructor
 * with the communities service and then sets the analytics service through BasePresenter's
 * injector, so the returned presenter has both dependencies. get and create are the entry points
 * Dagger uses, and newOnboardingPresenter constructs without member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingPresenter_Factory implements Factory<OnboardingPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnboardingPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Each get call builds a new presenter and asks both providers again.
    return provideInstance(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static OnboardingPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    OnboardingPresenter instance = new OnboardingPresenter(communitiesServiceProvider.get());
    // Set after construction, so the analytics service is not available inside the constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static OnboardingPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OnboardingPresenter_Factory(communitiesServiceProvider, analyticsServiceProvider);
  }

  public static OnboardingPresenter newOnboardingPresenter(
      CommunitiesService communitiesService) {
    // Does not inject the analytics service, so the caller must supply it.
    return new OnboardingPresenter(communitiesService);
  }
}
