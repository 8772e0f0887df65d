/*
 * Returns LanteniaDatabase by calling DatabaseModule.provideLanteniaDatabase with no other inputs,
 * since the module already holds its Context.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls provideLanteniaDatabase, which builds a new Room database; only the singleton
 * scope keeps one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideLanteniaDatabaseFactory implements Factory<LanteniaDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideLanteniaDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public LanteniaDatabase get() {
    return provideInstance(module);
  }

  public static LanteniaDatabase provideInstance(DatabaseModule module) {
    return proxyProvideLanteniaDatabase(module);
  }

  // create and the public constructor do the same thing; both keep the module reference for later
  // get() calls.
  public static DatabaseModule_ProvideLanteniaDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideLanteniaDatabaseFactory(module);
  }

  public static LanteniaDatabase proxyProvideLanteniaDatabase(DatabaseModule instance) {
    // A null database from the module is turned into a NullPointerException with this message
    // instead of being injected.
    return Preconditions.checkNotNull(instance.provideLanteniaDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
