/*
 * Supplies UsersApi to the injection graph: get() delegates to provideInstance, which asks the
 * Retrofit provider for an instance and passes it to the module method. No result is stored here,
 * so repeated get() calls repeat that work unless the module itself shares one.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.UsersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for UsersApi, bound through ApiModule.provideUsersApi with the shared Retrofit.
 */
public final class ApiModule_ProvideUsersApiFactory implements Factory<UsersApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUsersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UsersApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideUsersApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUsersApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUsersApiFactory(module, retrofitProvider);
  }

  public static UsersApi proxyProvideUsersApi(ApiModule instance, Retrofit serverRetrofit) {
    // checkNotNull throws with the message below when the module returns null, so an injected
    // field never receives null from this factory.
    return Preconditions.checkNotNull(instance.provideUsersApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
