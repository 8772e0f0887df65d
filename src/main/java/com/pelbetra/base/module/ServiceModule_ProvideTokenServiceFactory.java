/*
 * Builds a TokenService through the module's provideTokenService from an AuthApi, a Config and
 * Preferences, each drawn from its own provider. The path is get, then provideInstance resolving
 * the three providers, then proxyProvideTokenService calling the module and refusing null. Each
 * get reruns the module method, so sharing one TokenService among its users is up to the module
 * and the providers.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideTokenServiceFactory implements Factory<TokenService> {
  private final ServiceModule module;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<Config> configProvider;

  private final Provider<Preferences> preferencesProvider;

  public ServiceModule_ProvideTokenServiceFactory(ServiceModule module,
      Provider<AuthApi> authApiProvider, Provider<Config> configProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TokenService get() {
    return provideInstance(module, authApiProvider, configProvider, preferencesProvider);
  }

  public static TokenService provideInstance(ServiceModule module,
      Provider<AuthApi> authApiProvider, Provider<Config> configProvider,
      Provider<Preferences> preferencesProvider) {
    // Lookups run AuthApi, Config, Preferences. A throw from one stops the later lookups and the
    // module call.
    return proxyProvideTokenService(
        module, authApiProvider.get(), configProvider.get(), preferencesProvider.get());
  }

  public static ServiceModule_ProvideTokenServiceFactory create(ServiceModule module,
      Provider<AuthApi> authApiProvider, Provider<Config> configProvider,
      Provider<Preferences> preferencesProvider) {
    return new ServiceModule_ProvideTokenServiceFactory(
        module, authApiProvider, configProvider, preferencesProvider);
  }

  /** Proxies {@link ServiceModule#provideTokenService(AuthApi, Config, Preferences)}. */
  public static TokenService proxyProvideTokenService(ServiceModule instance, AuthApi authApi,
      Config config, Preferences preferences) {
    // checkNotNull throws NullPointerException with the message below on a null module result.
    return Preconditions.checkNotNull(
        instance.provideTokenService(authApi, config, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
