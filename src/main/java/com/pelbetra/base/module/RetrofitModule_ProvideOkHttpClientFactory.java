/*
 * Builds the OkHttpClient binding from three inputs: a PotatoInterceptor, an
 * HttpLoggingInterceptor and a Cache. get() hands the module and the three providers to
 * provideInstance. provideInstance resolves each provider once and passes the values through
 * proxyProvideOkHttpClient to RetrofitModule.provideOkHttpClient. The static create and
 * provideInstance methods let a caller build the factory, or a client, without an existing factory
 * instance.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.PotatoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<PotatoInterceptor> potatoInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(
      RetrofitModule module,
      Provider<PotatoInterceptor> potatoInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.potatoInterceptorProvider = potatoInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override public OkHttpClient get() {
    return provideInstance(
        module, potatoInterceptorProvider, loggingInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient provideInstance(
      RetrofitModule module,
      Provider<PotatoInterceptor> potatoInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    // Providers are resolved in argument order: interceptor, then logging interceptor, then cache.
    // If one of them throws, the later ones never run and no client is built.
    return proxyProvideOkHttpClient(
        module,
        potatoInterceptorProvider.get(),
        loggingInterceptorProvider.get(),
        cacheProvider.get());
  }

  public static RetrofitModule_ProvideOkHttpClientFactory create(
      RetrofitModule module,
      Provider<PotatoInterceptor> potatoInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(
        module, potatoInterceptorProvider, loggingInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      RetrofitModule instance,
      PotatoInterceptor potatoInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      Cache cache) {
    // A null client from provideOkHttpClient throws here, so get() either returns a client or
    // fails.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(potatoInterceptor, loggingInterceptor, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
