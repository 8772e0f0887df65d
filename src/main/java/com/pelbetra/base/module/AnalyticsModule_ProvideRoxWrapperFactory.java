/*
 * Supplies the RoxService for injection. Both get() and provideInstance go through
 * proxyProvideRoxWrapper, which calls AnalyticsModule.provideRoxWrapper and throws a
 * NullPointerException with the given message if the result is null. Nothing is cached, so every
 * get() calls the module again.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.utils.RoxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideRoxWrapperFactory implements Factory<RoxService> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideRoxWrapperFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public RoxService get() {
    return provideInstance(module);
  }

  public static RoxService provideInstance(AnalyticsModule module) {
    return proxyProvideRoxWrapper(module);
  }

  public static AnalyticsModule_ProvideRoxWrapperFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideRoxWrapperFactory(module);
  }

  public static RoxService proxyProvideRoxWrapper(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideRoxWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
