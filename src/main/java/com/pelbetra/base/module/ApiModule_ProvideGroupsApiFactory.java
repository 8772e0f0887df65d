/*
 * Produces a GroupsApi on request by calling ApiModule with the Retrofit taken from its provider.
 * The static methods repeat this path so that generated code can use it without an instance.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.GroupsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for GroupsApi, bound through ApiModule.provideGroupsApi with the shared Retrofit.
 */
public final class ApiModule_ProvideGroupsApiFactory implements Factory<GroupsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Saves the two references only; nothing is built here.
   */
  public ApiModule_ProvideGroupsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupsApi get() {
    // Without a cache, repeated get calls each reach the module method again.
    return provideInstance(module, retrofitProvider);
  }

  public static GroupsApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Reads the Retrofit at request time from whatever provider was passed in.
    return proxyProvideGroupsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideGroupsApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGroupsApiFactory(module, retrofitProvider);
  }

  public static GroupsApi proxyProvideGroupsApi(ApiModule instance, Retrofit serverRetrofit) {
    // If provideGroupsApi returns null, this throws with the message above instead of handing null
    // on.
    return Preconditions.checkNotNull(instance.provideGroupsApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
