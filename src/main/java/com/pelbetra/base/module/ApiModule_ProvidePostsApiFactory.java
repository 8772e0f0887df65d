/*
 * Returns a PostsApi from ApiModule whenever get is called, using the Retrofit supplied by its
 * provider; the static helpers expose the same path for generated code.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for PostsApi, bound through ApiModule.providePostsApi with the shared Retrofit.
 */
public final class ApiModule_ProvidePostsApiFactory implements Factory<PostsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Holds the references and nothing else until a PostsApi is requested.
   */
  public ApiModule_ProvidePostsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostsApi get() {
    // No caching: repeated calls each run the module method.
    return provideInstance(module, retrofitProvider);
  }

  public static PostsApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is taken from the provider each time, not stored in the factory.
    return proxyProvidePostsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePostsApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePostsApiFactory(module, retrofitProvider);
  }

  public static PostsApi proxyProvidePostsApi(ApiModule instance, Retrofit serverRetrofit) {
    // A null from providePostsApi throws here with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.providePostsApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
