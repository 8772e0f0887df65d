/*
 * Connects providesCommunityApi to Dagger's Factory interface. The constructor stores the module
 * and a Retrofit provider, get() forwards both to provideInstance, and that resolves the Retrofit
 * and calls the module through the proxy. Every get() repeats the call, so this class holds no
 * CommunityApi.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.CommunityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for CommunityApi, bound through ApiModule.providesCommunityApi with the shared Retrofit.
 */
public final class ApiModule_ProvidesCommunityApiFactory implements Factory<CommunityApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesCommunityApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CommunityApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvidesCommunityApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesCommunityApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesCommunityApiFactory(module, retrofitProvider);
  }

  public static CommunityApi proxyProvidesCommunityApi(ApiModule instance, Retrofit serverRetrofit) {
    // The null check turns a null module result into an immediate NullPointerException with this
    // message, at the point of injection rather than at first use.
    return Preconditions.checkNotNull(instance.providesCommunityApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
