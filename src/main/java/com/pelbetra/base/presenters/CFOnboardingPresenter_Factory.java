/*
 * Builds CFOnboardingPresenter instances for the dependency injection graph from eleven providers,
 * one for each constructor parameter. get forwards the stored providers to provideInstance, which
 * takes one value from each and passes them to the constructor in declaration order. It then sets
 * the analytics service a second time through BasePresenter_MembersInjector. create wraps a set of
 * providers in a new factory, and newCFOnboardingPresenter builds a presenter directly from ready
 * values without the extra member injection. The factory holds no presenter, so every get produces
 * a new one.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CFOnboardingPresenter_Factory implements Factory<CFOnboardingPresenter> {
  /**
   * The eleven providers are stored unchanged and asked only when a presenter is built, so values
   * are resolved lazily and afresh for each instance.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PrecommunitiesService> precommunitiesServiceProvider;

  private final Provider<PreusersService> preusersServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Config> configProvider;

  /**
   * Only stores the providers; nothing is requested from them until get or provideInstance runs.
   */
  public CFOnboardingPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Config> configProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.precommunitiesServiceProvider = precommunitiesServiceProvider;
    this.preusersServiceProvider = preusersServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configProvider = configProvider;
  }

  /**
   * Delegates to the static provideInstance so that instance construction exists in one place.
   */
  @Override
  public CFOnboardingPresenter get() {
    return provideInstance(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        preferencesProvider,
        usersServiceProvider,
        accountsServiceProvider,
        tokenServiceProvider,
        authServiceProvider,
        pushTokensServiceProvider,
        analyticsServiceProvider,
        configProvider);
  }

  /**
   * The provider values are read in the same order as the constructor parameters, from communities
   * service through config. The presenter passes several of them on to
   * OnboardingMigrationPresenter, so any change to that superclass constructor must be reflected
   * in this argument list and in newCFOnboardingPresenter.
   */
  public static CFOnboardingPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Config> configProvider) {
    CFOnboardingPresenter instance =
        new CFOnboardingPresenter(
            communitiesServiceProvider.get(),
            precommunitiesServiceProvider.get(),
            preusersServiceProvider.get(),
            preferencesProvider.get(),
            usersServiceProvider.get(),
            accountsServiceProvider.get(),
            tokenServiceProvider.get(),
            authServiceProvider.get(),
            pushTokensServiceProvider.get(),
            analyticsServiceProvider.get(),
            configProvider.get());
    // The analytics provider is asked once more here, after the constructor has already received a
    // value from it; whether the two are the same object depends on that provider.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Returns a new factory around the given providers and does not build a presenter.
   */
  public static CFOnboardingPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Config> configProvider) {
    return new CFOnboardingPresenter_Factory(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        preferencesProvider,
        usersServiceProvider,
        accountsServiceProvider,
        tokenServiceProvider,
        authServiceProvider,
        pushTokensServiceProvider,
        analyticsServiceProvider,
        configProvider);
  }

  /**
   * Builds a presenter from values the caller already holds, without any providers. Its analytics
   * service comes only from the constructor argument, because the member injection step in
   * provideInstance is skipped.
   */
  public static CFOnboardingPresenter newCFOnboardingPresenter(
      CommunitiesService communitiesService,
      PrecommunitiesService precommunitiesService,
      PreusersService preusersService,
      Preferences preferences,
      UsersService usersService,
      AccountsService accountsService,
      TokenService tokenService,
      AuthService authService,
      PushTokensService pushTokensService,
      AnalyticsService analyticsService,
      Config config) {
    return new CFOnboardingPresenter(
        communitiesService,
        precommunitiesService,
        preusersService,
        preferences,
        usersService,
        accountsService,
        tokenService,
        authService,
        pushTokensService,
        analyticsService,
        config);
  }
}
