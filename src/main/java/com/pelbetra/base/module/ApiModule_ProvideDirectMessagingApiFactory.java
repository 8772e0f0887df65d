/*
 * Makes a DirectMessagesApi on request. get fetches a Retrofit from its provider and hands it to
 * the ApiModule method, and the static helpers let generated code call the same steps without
 * creating a factory first.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.DirectMessagesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for DirectMessagesApi, bound through ApiModule.provideDirectMessagingApi with the shared Retrofit.
 */
public final class ApiModule_ProvideDirectMessagingApiFactory implements Factory<DirectMessagesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores the module and the provider only; no Retrofit is fetched until get is called.
   */
  public ApiModule_ProvideDirectMessagingApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DirectMessagesApi get() {
    // Holds no cache: each call asks the module for a new result.
    return provideInstance(module, retrofitProvider);
  }

  public static DirectMessagesApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Takes the Retrofit from the provider at call time, so a scoped provider decides whether it
    // is shared.
    return proxyProvideDirectMessagingApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDirectMessagingApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDirectMessagingApiFactory(module, retrofitProvider);
  }

  public static DirectMessagesApi proxyProvideDirectMessagingApi(ApiModule instance, Retrofit serverRetrofit) {
    // If the module method returns null, this throws with the message shown rather than passing
    // null on to callers.
    return Preconditions.checkNotNull(instance.provideDirectMessagingApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
