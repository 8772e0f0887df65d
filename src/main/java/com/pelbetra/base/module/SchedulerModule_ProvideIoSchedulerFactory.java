/*
 * Exposes SchedulerModule.provideIoScheduler as a Factory<Scheduler>: get() calls it through
 * proxyProvideIoScheduler, which throws a NullPointerException if it returns null. The factory has
 * no other inputs and stores no Scheduler between calls.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulerModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public SchedulerModule_ProvideIoSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(SchedulerModule module) {
    return proxyProvideIoScheduler(module);
  }

  public static SchedulerModule_ProvideIoSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvideIoSchedulerFactory(module);
  }

  public static Scheduler proxyProvideIoScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIoScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
