/*
 * Lets the graph obtain ClientApi. The factory keeps the module and a Retrofit provider, and get()
 * resolves a Retrofit, passes it to providesClientApi and returns the non-null result. No instance
 * is held between calls.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ClientApi, bound through ApiModule.providesClientApi with the shared Retrofit.
 */
public final class ApiModule_ProvidesClientApiFactory implements Factory<ClientApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesClientApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ClientApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The provider is resolved before the module is called, so a failing provider means the module
    // method never runs.
    return proxyProvidesClientApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesClientApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesClientApiFactory(module, retrofitProvider);
  }

  public static ClientApi proxyProvidesClientApi(ApiModule instance, Retrofit serverRetrofit) {
    return Preconditions.checkNotNull(instance.providesClientApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
