/*
 * Creates AblyClient instances for injection by pulling Config, TokenService and Preferences from
 * their Providers and handing them to AppModule.provideAblyClient. The Providers are stored
 * unresolved at construction and read only inside provideInstance, so no dependency is created
 * until the first get() call. No result is cached here; each get() builds a new client unless the
 * caller wraps this factory in a scope.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.realtime.AblyClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAblyClientFactory implements Factory<AblyClient> {
  private final AppModule module;

  private final Provider<Config> configProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public AppModule_ProvideAblyClientFactory(
      AppModule module,
      Provider<Config> configProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AblyClient get() {
    return provideInstance(module, configProvider, tokenServiceProvider, preferencesProvider);
  }

  public static AblyClient provideInstance(
      AppModule module,
      Provider<Config> configProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<Preferences> preferencesProvider) {
    // Java evaluates arguments left to right, so config is resolved before the token service and
    // preferences; if any Provider throws, the module method never runs.
    return proxyProvideAblyClient(module, configProvider.get(), tokenServiceProvider.get(), preferencesProvider.get());
  }

  public static AppModule_ProvideAblyClientFactory create(
      AppModule module,
      Provider<Config> configProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new AppModule_ProvideAblyClientFactory(module, configProvider, tokenServiceProvider, preferencesProvider);
  }

  public static AblyClient proxyProvideAblyClient(
      AppModule instance,
      Config config,
      TokenService tokenService,
      Preferences preferences) {
    // A null from the module method is rejected with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(instance.provideAblyClient(config, tokenService, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
