/*
 * Builds a ProviderAccountsApi on request: get takes a Retrofit from its provider and hands it to
 * the ApiModule method, and the static create and proxy methods expose the same path for generated
 * component code.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ProviderAccountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ProviderAccountsApi, bound through ApiModule.provideProviderAccountsApi with the shared Retrofit.
 */
public final class ApiModule_ProvideProviderAccountsApiFactory implements Factory<ProviderAccountsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Keeps the module and the Retrofit provider only; nothing is built or fetched here.
   */
  public ApiModule_ProvideProviderAccountsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProviderAccountsApi get() {
    // There is no cache in this class, so each call asks the module again.
    return provideInstance(module, retrofitProvider);
  }

  public static ProviderAccountsApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Takes the Retrofit from the provider only when a ProviderAccountsApi is actually requested,
    // so its scope decides sharing.
    return proxyProvideProviderAccountsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideProviderAccountsApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideProviderAccountsApiFactory(module, retrofitProvider);
  }

  public static ProviderAccountsApi proxyProvideProviderAccountsApi(ApiModule instance, Retrofit serverRetrofit) {
    // When provideProviderAccountsApi returns null, this throws with the message shown, so no
    // caller receives a null ProviderAccountsApi.
    return Preconditions.checkNotNull(instance.provideProviderAccountsApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
