/*
 * Yields Preferences by calling AppModule.providePreferences, which builds a new Preferences on
 * the module's Context for each call; no Providers are needed because the Context is the only
 * input.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final AppModule module;

  public AppModule_ProvidePreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Preferences get() {
    return provideInstance(module);
  }

  public static Preferences provideInstance(AppModule module) {
    return proxyProvidePreferences(module);
  }

  public static AppModule_ProvidePreferencesFactory create(AppModule module) {
    return new AppModule_ProvidePreferencesFactory(module);
  }

  public static Preferences proxyProvidePreferences(AppModule instance) {
    // Fails fast with a NullPointerException if the module returns null instead of a Preferences
    // instance.
    return Preconditions.checkNotNull(instance.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
