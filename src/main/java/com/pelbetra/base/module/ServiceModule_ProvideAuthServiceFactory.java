/*
 * Builds AuthService on request. get() fetches an AuthApi, an AccountsService and a TokenService
 * from their providers and passes them to ServiceModule.provideAuthService, rejecting null.
 * AccountsService itself needs a TokenService, so one get() here can request the token service
 * twice, once on each path. Whether both requests yield the same object depends on how those
 * providers are scoped.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final ServiceModule module;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  public ServiceModule_ProvideAuthServiceFactory(
      ServiceModule module,
      Provider<AuthApi> authApiProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  /**
   * No result is kept between calls.
   */
  @Override
  public AuthService get() {
    return provideInstance(
        module, authApiProvider, accountsServiceProvider, tokenServiceProvider);
  }

  public static AuthService provideInstance(
      ServiceModule module,
      Provider<AuthApi> authApiProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider) {
    // The AccountsService is requested before the TokenService, following argument order, so a
    // failure while building it stops TokenService from being fetched here.
    return proxyProvideAuthService(
        module, authApiProvider.get(), accountsServiceProvider.get(), tokenServiceProvider.get());
  }

  public static ServiceModule_ProvideAuthServiceFactory create(
      ServiceModule module,
      Provider<AuthApi> authApiProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider) {
    return new ServiceModule_ProvideAuthServiceFactory(
        module, authApiProvider, accountsServiceProvider, tokenServiceProvider);
  }

  public static AuthService proxyProvideAuthService(
      ServiceModule instance,
      AuthApi authApi,
      AccountsService accountsService,
      TokenService tokenService) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAuthService(authApi, accountsService, tokenService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
