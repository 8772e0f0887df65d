/*
 * Gets a PrecommunitiesApi from ApiModule on each get, passing along the Retrofit from the
 * provider; create and the proxy method offer the same steps as static calls for generated code.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PrecommunitiesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for PrecommunitiesApi, bound through ApiModule.providePrecommunitiesApi with the shared Retrofit.
 */
public final class ApiModule_ProvidePrecommunitiesApiFactory implements Factory<PrecommunitiesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Keeps only the module and the provider; neither is called during construction.
   */
  public ApiModule_ProvidePrecommunitiesApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrecommunitiesApi get() {
    // Nothing is cached, so each request calls the module method again.
    return provideInstance(module, retrofitProvider);
  }

  public static PrecommunitiesApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is pulled from the provider when an instance is needed, so its scope is set
    // elsewhere.
    return proxyProvidePrecommunitiesApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePrecommunitiesApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePrecommunitiesApiFactory(module, retrofitProvider);
  }

  public static PrecommunitiesApi proxyProvidePrecommunitiesApi(ApiModule instance, Retrofit serverRetrofit) {
    // If providePrecommunitiesApi yields null, this throws with the message instead of handing
    // null on, so the failure shows at the injection point.
    return Preconditions.checkNotNull(instance.providePrecommunitiesApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
