/*
 * Builds ApplicationPresenter instances from eleven providers. get delegates to provideInstance,
 * which takes one value from each provider and calls the constructor. It then asks the analytics
 * provider again and sets BasePresenter's injectable field on the new instance. create only wraps
 * the providers. newApplicationPresenter builds from ready values and skips member injection, so
 * the base analyticsService stays null and BasePresenter.logEvent returns without logging.
 */
package com.pelbetra.base.presenters;

import com.google.gson.Gson;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationPresenter_Factory implements Factory<ApplicationPresenter> {
  /**
   * One provider per constructor parameter, in constructor order. Whether each get returns a new
   * or a shared value depends on how the provider is bound.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PresenceClient> presenceClientProvider;

  private final Provider<AblyClient> ablyClientProvider;

  private final Provider<Ability> abilityProvider;

  private final Provider<Config> configProvider;

  private final Provider<Gson> gsonProvider;

  public ApplicationPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PresenceClient> presenceClientProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<Ability> abilityProvider,
      Provider<Config> configProvider,
      Provider<Gson> gsonProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.presenceClientProvider = presenceClientProvider;
    this.ablyClientProvider = ablyClientProvider;
    this.abilityProvider = abilityProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call builds a separate ApplicationPresenter.
   */
  @Override
  public ApplicationPresenter get() {
    return provideInstance(communitiesServiceProvider, usersServiceProvider, pushTokensServiceProvider, tokenServiceProvider, analyticsServiceProvider, preferencesProvider, presenceClientProvider, ablyClientProvider, abilityProvider, configProvider, gsonProvider);
  }

  /**
   * The order of the providers here must match the constructor's parameter order, because the
   * arguments are passed by position.
   */
  public static ApplicationPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PresenceClient> presenceClientProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<Ability> abilityProvider,
      Provider<Config> configProvider,
      Provider<Gson> gsonProvider) {
    ApplicationPresenter instance = new ApplicationPresenter(communitiesServiceProvider.get(), usersServiceProvider.get(), pushTokensServiceProvider.get(), tokenServiceProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), presenceClientProvider.get(), ablyClientProvider.get(), abilityProvider.get(), configProvider.get(), gsonProvider.get());
    // The analytics provider is read a second time, for the base-class field. The value the
    // constructor received sets only the hiding field in ApplicationPresenter.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them. Nothing is built until get is called.
   */
  public static ApplicationPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PresenceClient> presenceClientProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<Ability> abilityProvider,
      Provider<Config> configProvider,
      Provider<Gson> gsonProvider) {
    return new ApplicationPresenter_Factory(communitiesServiceProvider, usersServiceProvider, pushTokensServiceProvider, tokenServiceProvider, analyticsServiceProvider, preferencesProvider, presenceClientProvider, ablyClientProvider, abilityProvider, configProvider, gsonProvider);
  }

  /**
   * Builds the presenter without member injection, so BasePresenter.analyticsService is not set.
   */
  public static ApplicationPresenter newApplicationPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      PushTokensService pushTokensService,
      TokenService tokenService,
      AnalyticsService analyticsService,
      Preferences preferences,
      PresenceClient presenceClient,
      AblyClient ablyClient,
      Ability ability,
      Config config,
      Gson gson) {
    return new ApplicationPresenter(communitiesService, usersService, pushTokensService, tokenService, analyticsService, preferences, presenceClient, ablyClient, ability, config, gson);
  }
}
