/*
 * Yields a PreusersApi by calling ApiModule with the Retrofit from its provider each time get
 * runs; the static create and proxy methods let generated code do the same.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PreusersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for PreusersApi, bound through ApiModule.providePreusersApi with the shared Retrofit.
 */
public final class ApiModule_ProvidePreusersApiFactory implements Factory<PreusersApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Records the two references; no API or Retrofit is created yet.
   */
  public ApiModule_ProvidePreusersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PreusersApi get() {
    // The factory keeps no result, so every get calls the module again.
    return provideInstance(module, retrofitProvider);
  }

  public static PreusersApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Reads the Retrofit from the provider at request time rather than at construction.
    return proxyProvidePreusersApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePreusersApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePreusersApiFactory(module, retrofitProvider);
  }

  public static PreusersApi proxyProvidePreusersApi(ApiModule instance, Retrofit serverRetrofit) {
    // A null from providePreusersApi is turned into an exception with this message instead of
    // being handed to an injected field.
    return Preconditions.checkNotNull(instance.providePreusersApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
