/*
 * Produces the Retrofit instance from an OkHttpClient and a Retrofit.Builder, the same types that
 * RetrofitModule_ProvideOkHttpClientFactory and RetrofitModule_DefaultBuilderFactory produce.
 * get() resolves both providers, calls RetrofitModule.provideRetrofit with them and null-checks
 * the result. Neither input is stored, so every call resolves them again.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public RetrofitModule_ProvideRetrofitFactory(
      RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static Retrofit provideInstance(
      RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // The client is resolved before the builder. Each get() resolves both again, because this
    // class stores neither.
    return proxyProvideRetrofit(
        module, okHttpClientProvider.get(), retrofitBuilderProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(
      RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(
        module, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static Retrofit proxyProvideRetrofit(
      RetrofitModule instance,
      OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    // Fails with a NullPointerException instead of handing a null Retrofit to the graph.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient, retrofitBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
