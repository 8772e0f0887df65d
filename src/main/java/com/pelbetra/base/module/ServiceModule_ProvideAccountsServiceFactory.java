/*
 * Builds AccountsService on request by fetching four dependencies from their providers and handing
 * them to ServiceModule.provideAccountsService. The constructor or create() only stores the module
 * and the four providers. get() goes through the static provideInstance, which calls each
 * provider's get() in argument order (token, push tokens, communities, users). It then calls the
 * static proxy method, which calls the module and rejects a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAccountsServiceFactory
    implements Factory<AccountsService> {
  private final ServiceModule module;

  /**
   * Providers are kept rather than instances, so dependencies are looked up only when get() runs,
   * not when this factory is created.
   */
  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ServiceModule_ProvideAccountsServiceFactory(
      ServiceModule module,
      Provider<TokenService> tokenServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.tokenServiceProvider = tokenServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  /**
   * Each call builds a new AccountsService; the factory keeps no result.
   */
  @Override
  public AccountsService get() {
    return provideInstance(
        module,
        tokenServiceProvider,
        pushTokensServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider);
  }

  public static AccountsService provideInstance(
      ServiceModule module,
      Provider<TokenService> tokenServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    // Java evaluates these arguments left to right, so the token service is requested first and
    // the users service last. If a provider throws, the later ones are not asked.
    return proxyProvideAccountsService(
        module,
        tokenServiceProvider.get(),
        pushTokensServiceProvider.get(),
        communitiesServiceProvider.get(),
        usersServiceProvider.get());
  }

  public static ServiceModule_ProvideAccountsServiceFactory create(
      ServiceModule module,
      Provider<TokenService> tokenServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvideAccountsServiceFactory(
        module,
        tokenServiceProvider,
        pushTokensServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider);
  }

  /**
   * Static, so code that already holds the four services can call it without providers. A null
   * from the module method raises NullPointerException.
   */
  public static AccountsService proxyProvideAccountsService(
      ServiceModule instance,
      TokenService tokenService,
      PushTokensService pushTokenService,
      CommunitiesService communitiesService,
      UsersService usersService) {
    return Preconditions.checkNotNull(
        instance.provideAccountsService(
            tokenService, pushTokenService, communitiesService, usersService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
