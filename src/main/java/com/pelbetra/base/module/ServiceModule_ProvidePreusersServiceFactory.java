/*
 * Resolves a PreusersApi and a TokenService from their providers and passes them to the module's
 * providePreusersService, returning the result only when it is non-null. The chain runs get, then
 * provideInstance, then proxyProvidePreusersService. The static methods let a caller that already
 * has the module and providers, or the resolved values, skip the instance.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PreusersApi;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidePreusersServiceFactory implements Factory<PreusersService> {
  private final ServiceModule module;

  private final Provider<PreusersApi> preusersApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  public ServiceModule_ProvidePreusersServiceFactory(ServiceModule module,
      Provider<PreusersApi> preusersApiProvider, Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.preusersApiProvider = preusersApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public PreusersService get() {
    return provideInstance(module, preusersApiProvider, tokenServiceProvider);
  }

  public static PreusersService provideInstance(ServiceModule module,
      Provider<PreusersApi> preusersApiProvider, Provider<TokenService> tokenServiceProvider) {
    // Two provider lookups per call, PreusersApi then TokenService, and nothing from a previous
    // call is reused.
    return proxyProvidePreusersService(
        module, preusersApiProvider.get(), tokenServiceProvider.get());
  }

  public static ServiceModule_ProvidePreusersServiceFactory create(ServiceModule module,
      Provider<PreusersApi> preusersApiProvider, Provider<TokenService> tokenServiceProvider) {
    // create is the same as calling the constructor and checks nothing.
    return new ServiceModule_ProvidePreusersServiceFactory(
        module, preusersApiProvider, tokenServiceProvider);
  }

  /** Proxies {@link ServiceModule#providePreusersService(PreusersApi, TokenService)}. */
  public static PreusersService proxyProvidePreusersService(ServiceModule instance,
      PreusersApi preusersApi,
      TokenService tokenService) {
    // Throws NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(
        instance.providePreusersService(preusersApi, tokenService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
