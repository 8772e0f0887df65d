/*
 * Supplies ActivitiesService by taking an ActivitiesApi from its provider and passing it to
 * ServiceModule.provideActivitiesService. The module and provider are fixed at construction.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ActivitiesApi;
import com.pelbetra.base.services.ActivitiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideActivitiesServiceFactory
    implements Factory<ActivitiesService> {
  private final ServiceModule module;

  private final Provider<ActivitiesApi> activitiesApiProvider;

  public ServiceModule_ProvideActivitiesServiceFactory(
      ServiceModule module, Provider<ActivitiesApi> activitiesApiProvider) {
    this.module = module;
    this.activitiesApiProvider = activitiesApiProvider;
  }

  @Override
  public ActivitiesService get() {
    return provideInstance(module, activitiesApiProvider);
  }

  /**
   * Shared by get(). The API is fetched from the provider again on each call, so whether it is one
   * shared object depends on that provider.
   */
  public static ActivitiesService provideInstance(
      ServiceModule module, Provider<ActivitiesApi> activitiesApiProvider) {
    return proxyProvideActivitiesService(module, activitiesApiProvider.get());
  }

  public static ServiceModule_ProvideActivitiesServiceFactory create(
      ServiceModule module, Provider<ActivitiesApi> activitiesApiProvider) {
    return new ServiceModule_ProvideActivitiesServiceFactory(module, activitiesApiProvider);
  }

  public static ActivitiesService proxyProvideActivitiesService(
      ServiceModule instance, ActivitiesApi activitiesApi) {
    // A null from the module is turned into a NullPointerException carrying this message rather
    // than returned.
    return Preconditions.checkNotNull(
        instance.provideActivitiesService(activitiesApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
