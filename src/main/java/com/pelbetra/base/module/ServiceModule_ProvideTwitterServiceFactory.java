/*
 * Yields a TwitterService by calling the module's no-argument provideTwitterService and rejecting
 * a null result. With no dependencies, the factory holds only the module.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.services.TwitterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideTwitterServiceFactory implements Factory<TwitterService> {
  private final ServiceModule module;

  public ServiceModule_ProvideTwitterServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public TwitterService get() {
    return provideInstance(module);
  }

  public static TwitterService provideInstance(ServiceModule module) {
    return proxyProvideTwitterService(module);
  }

  public static ServiceModule_ProvideTwitterServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideTwitterServiceFactory(module);
  }

  /** Proxies {@link ServiceModule#provideTwitterService()}. */
  public static TwitterService proxyProvideTwitterService(ServiceModule instance) {
    // Each call invokes the module again, and a null result becomes a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        instance.provideTwitterService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
