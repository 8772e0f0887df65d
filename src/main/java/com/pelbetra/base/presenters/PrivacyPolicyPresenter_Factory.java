/*
 * Creates PrivacyPolicyPresenter objects for Dagger from three stored providers. get() delegates
 * to provideInstance, which calls the constructor with one value from each provider and then
 * injects the base presenter's analytics field. create only wraps providers, and
 * newPrivacyPolicyPresenter builds from resolved services without the field injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyPresenter_Factory
    implements Factory<PrivacyPolicyPresenter> {
  private final Provider<ClientService> clientServiceProvider;
  private final Provider<CommunitiesService> communitiesServiceProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PrivacyPolicyPresenter_Factory(Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.clientServiceProvider = clientServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PrivacyPolicyPresenter get() {
    return provideInstance(
        clientServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Shared by get() and any caller holding providers; nothing is cached, so each call produces a
   * new presenter.
   */
  public static PrivacyPolicyPresenter provideInstance(
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Argument order is client service, communities service, analytics service, matching the
    // constructor's parameter list.
    PrivacyPolicyPresenter instance = new PrivacyPolicyPresenter(clientServiceProvider.get(),
        communitiesServiceProvider.get(), analyticsServiceProvider.get());
    // Reads the analytics provider a second time after construction; with an unscoped binding the
    // injected field may replace the instance the constructor stored.
    BasePresenter_MembersInjector.injectAnalyticsService(instance,
        analyticsServiceProvider.get());
    return instance;
  }

  public static PrivacyPolicyPresenter_Factory create(
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Stores the providers without calling them; resolution is deferred to get().
    return new PrivacyPolicyPresenter_Factory(clientServiceProvider, communitiesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Skips BasePresenter_MembersInjector, so the analytics field keeps only the value the
   * constructor assigns.
   */
  public static PrivacyPolicyPresenter newPrivacyPolicyPresenter(ClientService clientService,
      CommunitiesService communitiesService, AnalyticsService analyticsService) {
    return new PrivacyPolicyPresenter(clientService, communitiesService, analyticsService);
  }
}
