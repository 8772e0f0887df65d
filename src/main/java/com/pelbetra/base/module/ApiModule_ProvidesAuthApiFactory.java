/*
 * Produces AuthApi for injection by chaining get() to provideInstance and then to the proxy, which
 * calls providesAuthApi on the module with the Retrofit just taken from the provider. Each call
 * runs this whole chain, and any caching happens outside this class.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for AuthApi, bound through ApiModule.providesAuthApi with the shared Retrofit.
 */
public final class ApiModule_ProvidesAuthApiFactory implements Factory<AuthApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesAuthApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AuthApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched here on every call, not once at construction, so the provider
    // decides whether it is shared.
    return proxyProvidesAuthApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesAuthApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesAuthApiFactory(module, retrofitProvider);
  }

  public static AuthApi proxyProvidesAuthApi(ApiModule instance, Retrofit serverRetrofit) {
    return Preconditions.checkNotNull(instance.providesAuthApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
