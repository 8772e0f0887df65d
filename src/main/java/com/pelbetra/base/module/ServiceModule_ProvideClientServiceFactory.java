/*
 * Supplies a ClientService to a Dagger graph by handing a ClientApi and a TokenService, each taken
 * from its own Provider, to ServiceModule.provideClientService. A call runs get, then
 * provideInstance, which resolves both providers left to right, then proxyProvideClientService,
 * which calls the module and rejects a null result. The class keeps no cache, so every get goes
 * back through the module method.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ClientApi;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideClientServiceFactory implements Factory<ClientService> {
  private final ServiceModule module;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  /**
   * Only stores its arguments; no provider is called until get runs.
   */
  public ServiceModule_ProvideClientServiceFactory(ServiceModule module,
      Provider<ClientApi> clientApiProvider, Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public ClientService get() {
    return provideInstance(module, clientApiProvider, tokenServiceProvider);
  }

  public static ClientService provideInstance(ServiceModule module,
      Provider<ClientApi> clientApiProvider, Provider<TokenService> tokenServiceProvider) {
    return proxyProvideClientService(module, clientApiProvider.get(), tokenServiceProvider.get());
  }

  public static ServiceModule_ProvideClientServiceFactory create(ServiceModule module,
      Provider<ClientApi> clientApiProvider, Provider<TokenService> tokenServiceProvider) {
    return new ServiceModule_ProvideClientServiceFactory(module, clientApiProvider, tokenServiceProvider);
  }

  public static ClientService proxyProvideClientService(ServiceModule module, ClientApi clientApi,
      TokenService tokenService) {
    // Dagger's checkNotNull throws a NullPointerException carrying this message when the module
    // returns null.
    return Preconditions.checkNotNull(module.provideClientService(clientApi, tokenService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
