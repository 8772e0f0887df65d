/*
 * Supplies the Analytics instance for injection. Both get() and provideInstance go through
 * proxyProvideAnalytics, which calls AnalyticsModule.provideAnalytics and throws a
 * NullPointerException with the given message if the result is null. Nothing is cached here, so
 * every get() calls the module method again.
 */
package com.pelbetra.base.module;

import com.lantenia.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return provideInstance(module);
  }

  public static Analytics provideInstance(AnalyticsModule module) {
    return proxyProvideAnalytics(module);
  }

  public static AnalyticsModule_ProvideAnalyticsFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAnalyticsFactory(module);
  }

  public static Analytics proxyProvideAnalytics(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
