/*
 * Creates a NotificationCountsApi on request. get passes the Retrofit obtained from the provider
 * to ApiModule, and the static create and proxy methods carry the same logic for generated
 * component code.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.NotificationCountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for NotificationCountsApi, bound through ApiModule.provideNotificationCountsApi with the shared Retrofit.
 */
public final class ApiModule_ProvideNotificationCountsApiFactory implements Factory<NotificationCountsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only records the module and the Retrofit provider; creating the factory builds nothing.
   */
  public ApiModule_ProvideNotificationCountsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationCountsApi get() {
    // Every call reaches the module method again, because this factory keeps no instance.
    return provideInstance(module, retrofitProvider);
  }

  public static NotificationCountsApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Fetches the Retrofit at this point, so the provider's own scope decides whether it is
    // reused.
    return proxyProvideNotificationCountsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideNotificationCountsApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideNotificationCountsApiFactory(module, retrofitProvider);
  }

  public static NotificationCountsApi proxyProvideNotificationCountsApi(ApiModule instance, Retrofit serverRetrofit) {
    // When provideNotificationCountsApi returns null, this throws with the given message instead
    // of returning it, which stops injection at the source.
    return Preconditions.checkNotNull(instance.provideNotificationCountsApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
