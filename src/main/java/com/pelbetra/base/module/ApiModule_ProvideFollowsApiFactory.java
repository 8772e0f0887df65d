/*
 * Builds a FollowsApi when asked. get pulls a Retrofit from the provider and passes it to
 * ApiModule, while create and the proxy method expose the same path as static calls for generated
 * code.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FollowsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for FollowsApi, bound through ApiModule.provideFollowsApi with the shared Retrofit.
 */
public final class ApiModule_ProvideFollowsApiFactory implements Factory<FollowsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Keeps the module and provider as they are; no work happens until get.
   */
  public ApiModule_ProvideFollowsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FollowsApi get() {
    // Each call goes back to the module, since this factory stores no result.
    return provideInstance(module, retrofitProvider);
  }

  public static FollowsApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit comes from the provider only at this moment, not when the factory is built.
    return proxyProvideFollowsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideFollowsApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFollowsApiFactory(module, retrofitProvider);
  }

  public static FollowsApi proxyProvideFollowsApi(ApiModule instance, Retrofit serverRetrofit) {
    // A null FollowsApi from the module throws here with this message, so injection fails early.
    return Preconditions.checkNotNull(instance.provideFollowsApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
