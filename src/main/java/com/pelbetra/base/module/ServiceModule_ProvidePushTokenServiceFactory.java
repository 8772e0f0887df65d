/*
 * Supplies a PushTokensService through the module's providePushTokenService, which takes an
 * AuthApi, a TokenService, a UsersService and Preferences. These four come from providers kept in
 * final fields. get passes them to provideInstance, which calls each provider's get and hands the
 * values to proxyProvidePushTokenService. The proxy calls the module and turns a null result into
 * a NullPointerException, and each get call runs this path anew with no caching in this class.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory it is also a Provider<PushTokensService>, so it can be handed to anything that asks
 * for that provider type.
 */
public final class ServiceModule_ProvidePushTokenServiceFactory implements Factory<PushTokensService> {
  private final ServiceModule module;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public ServiceModule_ProvidePushTokenServiceFactory(ServiceModule module,
      Provider<AuthApi> authApiProvider, Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PushTokensService get() {
    return provideInstance(
        module,
        authApiProvider,
        tokenServiceProvider,
        usersServiceProvider,
        preferencesProvider);
  }

  public static PushTokensService provideInstance(ServiceModule module,
      Provider<AuthApi> authApiProvider, Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<Preferences> preferencesProvider) {
    // Providers are asked in this order: AuthApi, TokenService, UsersService, Preferences. If any
    // get throws, the providers after it are not asked and the module is not called.
    return proxyProvidePushTokenService(
        module,
        authApiProvider.get(),
        tokenServiceProvider.get(),
        usersServiceProvider.get(),
        preferencesProvider.get());
  }

  public static ServiceModule_ProvidePushTokenServiceFactory create(ServiceModule module,
      Provider<AuthApi> authApiProvider, Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<Preferences> preferencesProvider) {
    // Builds a new factory on each call and stores the arguments without checking them.
    return new ServiceModule_ProvidePushTokenServiceFactory(
        module,
        authApiProvider,
        tokenServiceProvider,
        usersServiceProvider,
        preferencesProvider);
  }

  /** Proxies {@link ServiceModule#providePushTokenService(AuthApi, TokenService, UsersService, Preferences)}. */
  public static PushTokensService proxyProvidePushTokenService(ServiceModule instance,
      AuthApi authApi,
      TokenService tokenService,
      UsersService usersService,
      Preferences preferences) {
    // The null check comes after the module call, so a module that returns null still runs to
    // completion before the exception is thrown.
    return Preconditions.checkNotNull(
        instance.providePushTokenService(authApi, tokenService, usersService, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
