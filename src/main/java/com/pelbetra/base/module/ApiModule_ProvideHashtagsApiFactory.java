/*
 * Supplies a HashtagsApi by passing the provider's Retrofit to the ApiModule method each time get
 * runs; create builds the factory, and the proxy method holds the null check.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.HashtagsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for HashtagsApi, bound through ApiModule.provideHashtagsApi with the shared Retrofit.
 */
public final class ApiModule_ProvideHashtagsApiFactory implements Factory<HashtagsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores its inputs and does no work until a HashtagsApi is requested.
   */
  public ApiModule_ProvideHashtagsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HashtagsApi get() {
    // Stores nothing between calls, so each get calls the module again.
    return provideInstance(module, retrofitProvider);
  }

  public static HashtagsApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The provider is consulted here, when an instance is requested, not at construction.
    return proxyProvideHashtagsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideHashtagsApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHashtagsApiFactory(module, retrofitProvider);
  }

  public static HashtagsApi proxyProvideHashtagsApi(ApiModule instance, Retrofit serverRetrofit) {
    // Turns a null from provideHashtagsApi into an exception carrying this message, so no injected
    // field receives null.
    return Preconditions.checkNotNull(instance.provideHashtagsApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
