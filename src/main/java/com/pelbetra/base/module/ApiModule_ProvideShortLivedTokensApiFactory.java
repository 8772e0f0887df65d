/*
 * Builds a ShortLivedTokensApi whenever the graph asks for one. get() pulls a Retrofit from the
 * injected provider, hands it to the module's provider method and returns that result. Nothing is
 * cached, so each get() consults the provider and the module anew. The static create,
 * provideInstance and proxy methods let a component build the factory, or reach the module without
 * holding a factory.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ShortLivedTokensApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ShortLivedTokensApi, bound through ApiModule.provideShortLivedTokensApi with the shared Retrofit.
 */
public final class ApiModule_ProvideShortLivedTokensApiFactory implements Factory<ShortLivedTokensApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideShortLivedTokensApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShortLivedTokensApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ShortLivedTokensApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideShortLivedTokensApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideShortLivedTokensApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideShortLivedTokensApiFactory(module, retrofitProvider);
  }

  public static ShortLivedTokensApi proxyProvideShortLivedTokensApi(ApiModule instance, Retrofit serverRetrofit) {
    // A null from the module ends in a NullPointerException with this message instead of an empty
    // injection.
    return Preconditions.checkNotNull(instance.provideShortLivedTokensApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
