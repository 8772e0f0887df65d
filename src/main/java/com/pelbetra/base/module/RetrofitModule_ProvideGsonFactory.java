/*
 * Wraps RetrofitModule.provideGson as a Factory: get() goes through provideInstance to the proxy,
 * which calls the module and rejects a null result. The static create() is how a component obtains
 * the factory.
 */
package com.pelbetra.base.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson from RetrofitModule.provideGson, calling it afresh on every get().
 */
public final class RetrofitModule_ProvideGsonFactory implements Factory<Gson> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideGsonFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(RetrofitModule module) {
    return proxyProvideGson(module);
  }

  public static RetrofitModule_ProvideGsonFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(RetrofitModule instance) {
    // A null Gson raises NullPointerException with this message instead of reaching whatever
    // consumes it.
    return Preconditions.checkNotNull(
        instance.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
