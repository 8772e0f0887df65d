/*
 * Builds SettingsPresenter instances for Dagger from seven providers. Unlike the search presenter
 * factories, here the analytics service is a constructor argument and is also injected again
 * afterwards through BasePresenter_MembersInjector. As a result, provideInstance asks
 * analyticsServiceProvider for it twice per presenter. newSettingsPresenter passes every service,
 * analytics included, straight to the constructor with no second injection. create only stores the
 * providers; nothing is resolved before get().
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Providers are kept unresolved. Their order here matches the presenter constructor.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<ProviderAccountsService> providerAccountsServiceProvider;

  private final Provider<ShortLivedTokensService> shortLivedTokensServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.providerAccountsServiceProvider = providerAccountsServiceProvider;
    this.shortLivedTokensServiceProvider = shortLivedTokensServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Returns a new presenter on each call. Whether services are shared depends on the providers'
   * scopes.
   */
  @Override
  public SettingsPresenter get() {
    return provideInstance(
        communitiesServiceProvider,
        usersServiceProvider,
        providerAccountsServiceProvider,
        shortLivedTokensServiceProvider,
        preferencesProvider,
        configProvider,
        analyticsServiceProvider);
  }

  public static SettingsPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Seven arguments in constructor order: communities, users, provider accounts, short-lived
    // tokens, preferences, config, analytics.
    SettingsPresenter instance =
        new SettingsPresenter(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            providerAccountsServiceProvider.get(),
            shortLivedTokensServiceProvider.get(),
            preferencesProvider.get(),
            configProvider.get(),
            analyticsServiceProvider.get());
    // This is the second request to analyticsServiceProvider. If that provider is unscoped, the
    // constructor and this injection can receive different instances.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Wraps the seven providers without calling any of them.
   */
  public static SettingsPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        providerAccountsServiceProvider,
        shortLivedTokensServiceProvider,
        preferencesProvider,
        configProvider,
        analyticsServiceProvider);
  }

  /**
   * No members injection happens here; the constructor's own assignment is the only one for the
   * analytics service.
   */
  public static SettingsPresenter newSettingsPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      ProviderAccountsService providerAccountsService,
      ShortLivedTokensService shortLivedTokensService,
      Preferences preferences,
      Config config,
      AnalyticsService analyticsService) {
    return new SettingsPresenter(
        communitiesService,
        usersService,
        providerAccountsService,
        shortLivedTokensService,
        preferences,
        config,
        analyticsService);
  }
}
