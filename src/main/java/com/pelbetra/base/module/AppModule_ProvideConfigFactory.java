/*
 * Produces Config by delegating straight to AppModule.provideConfig, which needs only the module's
 * stored Context, so this factory holds no Providers.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideConfigFactory implements Factory<Config> {
  private final AppModule module;

  public AppModule_ProvideConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Config get() {
    return provideInstance(module);
  }

  public static Config provideInstance(AppModule module) {
    return proxyProvideConfig(module);
  }

  public static AppModule_ProvideConfigFactory create(AppModule module) {
    return new AppModule_ProvideConfigFactory(module);
  }

  public static Config proxyProvideConfig(AppModule instance) {
    // Throws a NullPointerException with this message if provideConfig returns null; a new Config
    // is built on every call.
    return Preconditions.checkNotNull(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
