/*
 * Returns the executor from AppModule.provideExecutorService; every get() call creates a fresh
 * single-thread pool, so there is one shared executor only when a scope caches the result.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  private final AppModule module;

  public AppModule_ProvideExecutorServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return provideInstance(module);
  }

  public static ExecutorService provideInstance(AppModule module) {
    return proxyProvideExecutorService(module);
  }

  public static AppModule_ProvideExecutorServiceFactory create(AppModule module) {
    return new AppModule_ProvideExecutorServiceFactory(module);
  }

  public static ExecutorService proxyProvideExecutorService(AppModule instance) {
    // A null executor is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
