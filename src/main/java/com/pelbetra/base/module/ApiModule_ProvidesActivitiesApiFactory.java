/*
 * Turns the module's providesActivitiesApi into a Factory. create() captures the module and a
 * Retrofit provider, and each get() reads the provider, calls the module with that Retrofit and
 * returns the ActivitiesApi. The static provideInstance path does the same without a factory
 * object, and no instance is kept between calls.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ActivitiesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ActivitiesApi, bound through ApiModule.providesActivitiesApi with the shared Retrofit.
 */
public final class ApiModule_ProvidesActivitiesApiFactory implements Factory<ActivitiesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesActivitiesApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivitiesApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ActivitiesApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvidesActivitiesApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesActivitiesApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesActivitiesApiFactory(module, retrofitProvider);
  }

  public static ActivitiesApi proxyProvidesActivitiesApi(ApiModule instance, Retrofit serverRetrofit) {
    // Guards the module's result: a null return raises NullPointerException carrying the message
    // shown.
    return Preconditions.checkNotNull(instance.providesActivitiesApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
