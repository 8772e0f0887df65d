/*
 * Creates ProfileCreationPresenter objects for Dagger from twelve stored providers. get()
 * delegates to provideInstance, which resolves each provider once, calls the constructor, and then
 * injects the analytics field declared on the base presenter, reading that provider a second time.
 * create only wraps providers, and newProfileCreationPresenter builds from already resolved
 * services without the field injection step. The factory keeps no state besides the providers, so
 * each get() returns a new presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.rx.S3;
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

public final class ProfileCreationPresenter_Factory
    implements Factory<ProfileCreationPresenter> {
  /**
   * The field order follows the presenter constructor's parameter order; provideInstance depends
   * on that order when it forwards values.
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

  /**
   * Used twice per presenter: as the tenth constructor argument and for the base presenter field
   * injection.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Config> configProvider;

  /**
   * Last provider; its value is the only one the presenter does not forward to its superclass
   * constructor.
   */
  private final Provider<S3> s3Provider;

  public ProfileCreationPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider, Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider, Provider<PushTokensService> pushTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Config> configProvider,
      Provider<S3> s3Provider) {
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
    this.s3Provider = s3Provider;
  }

  @Override
  public ProfileCreationPresenter get() {
    // Passes the stored providers, not their values, so resolution happens inside provideInstance.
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
        configProvider,
        s3Provider);
  }

  public static ProfileCreationPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider, Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider, Provider<PushTokensService> pushTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Config> configProvider,
      Provider<S3> s3Provider) {
    // Calls get() once on each of the twelve providers in constructor order. Several parameters
    // are interfaces with different types, so a misordered argument would fail to compile rather
    // than be passed to the wrong parameter.
    ProfileCreationPresenter instance = new ProfileCreationPresenter(communitiesServiceProvider.get(), precommunitiesServiceProvider.get(), preusersServiceProvider.get(), preferencesProvider.get(), usersServiceProvider.get(), accountsServiceProvider.get(), tokenServiceProvider.get(), authServiceProvider.get(), pushTokensServiceProvider.get(), analyticsServiceProvider.get(), configProvider.get(), s3Provider.get());
    // Runs after the constructor, which already passes analytics to the superclass; this second
    // get() may give a different AnalyticsService if the binding is not a singleton.
    BasePresenter_MembersInjector.injectAnalyticsService(instance,
        analyticsServiceProvider.get());
    return instance;
  }

  public static ProfileCreationPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider, Provider<AuthService> authServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Config> configProvider,
      Provider<S3> s3Provider) {
    // Builds the factory without touching any provider.
    return new ProfileCreationPresenter_Factory(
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
        configProvider,
        s3Provider);
  }

  public static ProfileCreationPresenter newProfileCreationPresenter(
      CommunitiesService communitiesService, PrecommunitiesService precommunitiesService,
      PreusersService preusersService, Preferences preferences, UsersService usersService,
      AccountsService accountsService, TokenService tokenService, AuthService authService,
      PushTokensService pushTokensService, AnalyticsService analyticsService, Config config,
      S3 s3) {
    // Builds directly from resolved services; BasePresenter_MembersInjector is not run, so the
    // analytics field holds only what the superclass constructor set.
    return new ProfileCreationPresenter(communitiesService, precommunitiesService, preusersService, preferences, usersService, accountsService, tokenService, authService, pushTokensService, analyticsService, config, s3);
  }
}
