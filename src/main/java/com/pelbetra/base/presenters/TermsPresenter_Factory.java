/*
 * Builds TermsPresenter instances from three service providers. get() and the static
 * provideInstance follow one path: each provider is asked for a value, the three values go to the
 * constructor, and then a second analytics value goes to BasePresenter_MembersInjector. create
 * wraps a set of providers in a reusable factory. newTermsPresenter builds from ready service
 * instances and skips the member injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsPresenter_Factory
    implements Factory<TermsPresenter> {
  /**
   * The fields hold providers rather than services, so every get() call asks each provider for a
   * value again.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<ClientService> clientServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TermsPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ClientService> clientServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.clientServiceProvider = clientServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TermsPresenter get() {
    return provideInstance(
        communitiesServiceProvider, clientServiceProvider, analyticsServiceProvider);
  }

  public static TermsPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ClientService> clientServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    TermsPresenter instance =
        new TermsPresenter(
            communitiesServiceProvider.get(), clientServiceProvider.get(), analyticsServiceProvider.get());
    // The analytics provider is read a second time here, after construction. The presenter and the
    // constructor's argument share one object only if the provider returns the same instance on
    // both calls.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static TermsPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ClientService> clientServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TermsPresenter_Factory(
        communitiesServiceProvider, clientServiceProvider, analyticsServiceProvider);
  }

  /**
   * No member injection runs on this path, so the presenter keeps only what its constructor did
   * with the three arguments.
   */
  public static TermsPresenter newTermsPresenter(
      CommunitiesService communitiesService,
      ClientService clientService,
      AnalyticsService analyticsService) {
    return new TermsPresenter(communitiesService, clientService, analyticsService);
  }
}
