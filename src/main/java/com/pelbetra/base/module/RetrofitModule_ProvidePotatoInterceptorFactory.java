/*
 * Supplies the PotatoInterceptor binding from RetrofitModule.providePotatoInterceptor, which takes
 * no inputs, so the factory holds only the module.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.PotatoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvidePotatoInterceptorFactory
    implements Factory<PotatoInterceptor> {
  private final RetrofitModule module;

  public RetrofitModule_ProvidePotatoInterceptorFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override public PotatoInterceptor get() {
    return provideInstance(module);
  }

  public static PotatoInterceptor provideInstance(RetrofitModule module) {
    return proxyProvidePotatoInterceptor(module);
  }

  public static RetrofitModule_ProvidePotatoInterceptorFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvidePotatoInterceptorFactory(module);
  }

  public static PotatoInterceptor proxyProvidePotatoInterceptor(RetrofitModule instance) {
    // A null interceptor throws a NullPointerException with the message below, so get() either
    // returns a non-null interceptor or fails.
    return Preconditions.checkNotNull(
        instance.providePotatoInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
