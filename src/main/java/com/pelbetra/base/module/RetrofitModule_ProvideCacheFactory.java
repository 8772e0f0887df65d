/*
 * Supplies the okhttp3 Cache by calling RetrofitModule.provideCache through proxyProvideCache,
 * which turns a null result into a NullPointerException. The factory needs only the module and
 * keeps no Cache of its own, so each get() calls provideCache again.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class RetrofitModule_ProvideCacheFactory implements Factory<Cache> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideCacheFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override public Cache get() {
    return provideInstance(module);
  }

  public static Cache provideInstance(RetrofitModule module) {
    return proxyProvideCache(module);
  }

  public static RetrofitModule_ProvideCacheFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideCacheFactory(module);
  }

  public static Cache proxyProvideCache(RetrofitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
