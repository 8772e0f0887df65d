/*
 * Supplies ChatsApi for injection through the module method provideChatApi. get() goes through
 * provideInstance, which takes a Retrofit from the held provider, then proxyProvideChatApi calls
 * the module and throws a NullPointerException with the given message if the result is null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ChatsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideChatApiFactory implements Factory<ChatsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideChatApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ChatsApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Each call fetches a Retrofit and calls the module again; any reuse of one instance has to
    // come from scoping outside this class.
    return proxyProvideChatApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideChatApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideChatApiFactory(module, retrofitProvider);
  }

  public static ChatsApi proxyProvideChatApi(ApiModule instance, Retrofit serverRetrofit) {
    return Preconditions.checkNotNull(instance.provideChatApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
