/*
 * Supplies AbilitiesApi for injection. The factory holds the ApiModule and a Retrofit provider.
 * get() goes through provideInstance, which takes a Retrofit from that provider, then
 * proxyProvideAbilitiesApi calls the module's provideAbilitiesApi and throws a
 * NullPointerException with the given message if the result is null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.AbilitiesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAbilitiesApiFactory implements Factory<AbilitiesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAbilitiesApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AbilitiesApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AbilitiesApi provideInstance(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried on every call, and the module method runs again each time.
    return proxyProvideAbilitiesApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAbilitiesApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAbilitiesApiFactory(module, retrofitProvider);
  }

  public static AbilitiesApi proxyProvideAbilitiesApi(ApiModule instance, Retrofit serverRetrofit) {
    return Preconditions.checkNotNull(instance.provideAbilitiesApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
