/*
 * Builds BrowserPresenter instances for the dependency injection graph from five providers. get
 * forwards the stored providers to provideInstance, which takes one value from each and passes
 * them to the constructor in the order communities, users, token, accounts, analytics. It then
 * sets the analytics service a second time through BasePresenter_MembersInjector. create wraps a
 * set of providers in a new factory, and newBrowserPresenter builds a presenter directly from
 * ready values without the member injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
  /**
   * Every provider is kept as it is, so each get call asks all five again and no presenter is
   * cached by the factory.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BrowserPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Each call returns a newly constructed presenter.
   */
  @Override
  public BrowserPresenter get() {
    return provideInstance(
        communitiesServiceProvider,
        usersServiceProvider,
        tokenServiceProvider,
        accountsServiceProvider,
        analyticsServiceProvider);
  }

  public static BrowserPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    BrowserPresenter instance =
        new BrowserPresenter(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            tokenServiceProvider.get(),
            accountsServiceProvider.get(),
            analyticsServiceProvider.get());
    // The analytics provider is asked once more here, after the constructor has already received a
    // value from it.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static BrowserPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BrowserPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        tokenServiceProvider,
        accountsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * A presenter built this way gets its analytics service only from the constructor argument.
   */
  public static BrowserPresenter newBrowserPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      TokenService tokenService,
      AccountsService accountsService,
      AnalyticsService analyticsService) {
    return new BrowserPresenter(
        communitiesService, usersService, tokenService, accountsService, analyticsService);
  }
}
