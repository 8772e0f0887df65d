/*
 * Produces a ProviderAccountsService from the module's provideProviderAccountsService, given a
 * ProviderAccountsApi and a UsersService. Each instance holds the module and two providers. get
 * runs provideInstance, which resolves both providers and passes the values through a proxy that
 * refuses a null result. Each get call resolves the providers and calls the module again.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ProviderAccountsApi;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideProviderAccountsServiceFactory implements Factory<ProviderAccountsService> {
  private final ServiceModule module;

  private final Provider<ProviderAccountsApi> providerAccountsApiProvider;

  private final Provider<UsersService> usersServiceProvider;

  /**
   * Stores the three references as given. None is checked here, so a null shows up only when get
   * reads it.
   */
  public ServiceModule_ProvideProviderAccountsServiceFactory(ServiceModule module,
      Provider<ProviderAccountsApi> providerAccountsApiProvider,
      Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.providerAccountsApiProvider = providerAccountsApiProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public ProviderAccountsService get() {
    return provideInstance(module, providerAccountsApiProvider, usersServiceProvider);
  }

  public static ProviderAccountsService provideInstance(ServiceModule module,
      Provider<ProviderAccountsApi> providerAccountsApiProvider,
      Provider<UsersService> usersServiceProvider) {
    // Resolution order is ProviderAccountsApi, then UsersService, and an exception from the first
    // leaves the second unasked.
    return proxyProvideProviderAccountsService(
        module, providerAccountsApiProvider.get(), usersServiceProvider.get());
  }

  public static ServiceModule_ProvideProviderAccountsServiceFactory create(ServiceModule module,
      Provider<ProviderAccountsApi> providerAccountsApiProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvideProviderAccountsServiceFactory(
        module, providerAccountsApiProvider, usersServiceProvider);
  }

  /** Proxies {@link ServiceModule#provideProviderAccountsService(ProviderAccountsApi, UsersService)}. */
  public static ProviderAccountsService proxyProvideProviderAccountsService(ServiceModule instance,
      ProviderAccountsApi providerAccountsApi,
      UsersService usersService) {
    // The module's result passes through checkNotNull, which throws NullPointerException with the
    // message below instead of returning null.
    return Preconditions.checkNotNull(
        instance.provideProviderAccountsService(providerAccountsApi, usersService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
