/*
 * Makes a FeedBannersApi on demand. get passes the Retrofit from its provider into the ApiModule
 * method, and the static create and proxy methods let generated component code run the same steps
 * directly.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FeedBannersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for FeedBannersApi, bound through ApiModule.provideFeedBannersApi with the shared Retrofit.
 */
public final class ApiModule_ProvideFeedBannersApiFactory implements Factory<FeedBannersApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only keeps references; constructing the factory touches neither the module nor Retrofit.
   */
  public ApiModule_ProvideFeedBannersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedBannersApi get() {
    // No caching here: every get call reaches the module method again.
    return provideInstance(module, retrofitProvider);
  }

  public static FeedBannersApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched at request time, so whatever scope its provider has decides whether
    // one instance is shared.
    return proxyProvideFeedBannersApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideFeedBannersApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFeedBannersApiFactory(module, retrofitProvider);
  }

  public static FeedBannersApi proxyProvideFeedBannersApi(ApiModule instance, Retrofit serverRetrofit) {
    // A null from provideFeedBannersApi throws here with this message instead of reaching injected
    // fields.
    return Preconditions.checkNotNull(instance.provideFeedBannersApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
