/*
 * Supplies a Retrofit.Builder to the Dagger graph by delegating to RetrofitModule.defaultBuilder.
 * get() pulls a Config and a Gson from their providers and passes them, with the module, to
 * proxyDefaultBuilder, which rejects a null builder. Nothing is cached here, so each get() builds
 * a new builder.
 */
package com.pelbetra.base.module;

import com.google.gson.Gson;
import com.pelbetra.base.client.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_DefaultBuilderFactory implements Factory<Retrofit.Builder> {
  private final RetrofitModule module;

  private final Provider<Config> configProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitModule_DefaultBuilderFactory(
      RetrofitModule module,
      Provider<Config> configProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override public Retrofit.Builder get() {
    return provideInstance(module, configProvider, gsonProvider);
  }

  public static Retrofit.Builder provideInstance(
      RetrofitModule module,
      Provider<Config> configProvider,
      Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so configProvider.get() runs before
    // gsonProvider.get(), and both run on every call.
    return proxyDefaultBuilder(module, configProvider.get(), gsonProvider.get());
  }

  public static RetrofitModule_DefaultBuilderFactory create(
      RetrofitModule module,
      Provider<Config> configProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitModule_DefaultBuilderFactory(module, configProvider, gsonProvider);
  }

  public static Retrofit.Builder proxyDefaultBuilder(
      RetrofitModule instance,
      Config config,
      Gson gson) {
    // checkNotNull throws a NullPointerException with this message if defaultBuilder returns null;
    // otherwise the builder passes through unchanged.
    return Preconditions.checkNotNull(
        instance.defaultBuilder(config, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
