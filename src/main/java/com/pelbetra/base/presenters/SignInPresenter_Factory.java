/*
 * Creates SignInPresenter objects for Dagger from nine providers. Every provider feeds the
 * constructor, including the analytics service. provideInstance then injects the analytics service
 * again through BasePresenter_MembersInjector, which calls its provider a second time, and get()
 * and create() both lead to that path.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  /**
   * One provider is kept per constructor parameter, in the same order as the constructor, and each
   * one is queried anew on every get().
   */
  private final Provider<Config> configProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<TwitterService> twitterServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SignInPresenter_Factory(
      Provider<Config> configProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.configProvider = configProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.twitterServiceProvider = twitterServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Every call yields a new presenter, because provideInstance always constructs one.
   */
  @Override
  public SignInPresenter get() {
    return provideInstance(
        configProvider,
        accountsServiceProvider,
        authServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        tokenServiceProvider,
        pushTokensServiceProvider,
        twitterServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * The analytics provider is called twice: once for the constructor argument and once for the
   * member injection. If the provider returns different objects, the presenter ends up holding the
   * second one.
   */
  public static SignInPresenter provideInstance(
      Provider<Config> configProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    SignInPresenter instance =
        new SignInPresenter(
            configProvider.get(),
            accountsServiceProvider.get(),
            authServiceProvider.get(),
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            tokenServiceProvider.get(),
            pushTokensServiceProvider.get(),
            twitterServiceProvider.get(),
            analyticsServiceProvider.get());
    // The member injection runs after the constructor and overwrites the analytics service that
    // the constructor stored.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only keeps the providers. No service is resolved until get() is called.
   */
  public static SignInPresenter_Factory create(
      Provider<Config> configProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SignInPresenter_Factory(
        configProvider,
        accountsServiceProvider,
        authServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        tokenServiceProvider,
        pushTokensServiceProvider,
        twitterServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Builds the presenter directly from values. The analytics service is set only through the
   * constructor here, with no second injection.
   */
  public static SignInPresenter newSignInPresenter(
      Config config,
      AccountsService accountsService,
      AuthService authService,
      CommunitiesService communitiesService,
      UsersService usersService,
      TokenService tokenService,
      PushTokensService pushTokensService,
      TwitterService twitterService,
      AnalyticsService analyticsService) {
    return new SignInPresenter(
        config,
        accountsService,
        authService,
        communitiesService,
        usersService,
        tokenService,
        pushTokensService,
        twitterService,
        analyticsService);
  }
}
