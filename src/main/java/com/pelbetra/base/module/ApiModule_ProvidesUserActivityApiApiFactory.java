/*
 * Supplies UserActivityApi through the module method providesUserActivityApiApi, whose name is
 * used as it stands. get() resolves the Retrofit provider, passes the instance to that method and
 * returns the result. create() is the static way to build the factory, and provideInstance lets
 * callers skip building one.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.UserActivityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for UserActivityApi, bound through ApiModule.providesUserActivityApiApi with the shared Retrofit.
 */
public final class ApiModule_ProvidesUserActivityApiApiFactory implements Factory<UserActivityApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesUserActivityApiApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserActivityApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserActivityApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // No UserActivityApi is cached; each get() reaches this line and resolves the provider again.
    return proxyProvidesUserActivityApiApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesUserActivityApiApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesUserActivityApiApiFactory(module, retrofitProvider);
  }

  public static UserActivityApi proxyProvidesUserActivityApiApi(ApiModule instance, Retrofit serverRetrofit) {
    // A null from the module throws here with the message given.
    return Preconditions.checkNotNull(instance.providesUserActivityApiApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
