/*
 * Builds DataPolicyPresenter instances for Dagger from three providers. get delegates to
 * provideInstance, which pulls one value from each provider and calls the constructor. It then
 * passes the analytics service again through BasePresenter_MembersInjector. create wraps providers
 * into a factory, and newDataPolicyPresenter calls the constructor directly with resolved values,
 * without that second injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPolicyPresenter_Factory implements Factory<DataPolicyPresenter> {
  /**
   * Providers are stored unresolved, so every get asks each of them again and builds a new
   * presenter.
   */
  private final Provider<ClientService> clientServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DataPolicyPresenter_Factory(
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.clientServiceProvider = clientServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DataPolicyPresenter get() {
    return provideInstance(clientServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  public static DataPolicyPresenter provideInstance(
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    DataPolicyPresenter instance =
        new DataPolicyPresenter(
            clientServiceProvider.get(), communitiesServiceProvider.get(), analyticsServiceProvider.get());
    // Asks the analytics provider a second time after construction, so the value passed to the
    // constructor and the one injected here are the same object only if the provider returns a
    // shared instance.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get.
   */
  public static DataPolicyPresenter_Factory create(
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DataPolicyPresenter_Factory(
        clientServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds from already resolved services and skips the member injection that provideInstance runs
   * after construction.
   */
  public static DataPolicyPresenter newDataPolicyPresenter(
      ClientService clientService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new DataPolicyPresenter(clientService, communitiesService, analyticsService);
  }
}
