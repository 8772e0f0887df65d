/*
 * Creates SignInAsPresenter objects for Dagger from six service providers. Five of them feed the
 * constructor. The analytics service is not a constructor argument, so it is set afterwards
 * through BasePresenter_MembersInjector. get() and the static provideInstance follow the same
 * path, and create() only wraps the providers.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInAsPresenter_Factory implements Factory<SignInAsPresenter> {
  /**
   * Each field keeps a provider rather than a value, so every get() asks the providers again and
   * each call returns a new presenter.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SignInAsPresenter_Factory(
      Provider<AuthService> authServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SignInAsPresenter get() {
    // Delegates to the static builder so that instance creation and member injection stay in one
    // place.
    return provideInstance(
        authServiceProvider,
        tokenServiceProvider,
        usersServiceProvider,
        accountsServiceProvider,
        preferencesProvider,
        analyticsServiceProvider);
  }

  /**
   * Order matters: the presenter is constructed first and only then receives its analytics
   * service. Between the two steps the instance has no analytics service from this factory.
   */
  public static SignInAsPresenter provideInstance(
      Provider<AuthService> authServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    SignInAsPresenter instance =
        new SignInAsPresenter(
            authServiceProvider.get(),
            tokenServiceProvider.get(),
            usersServiceProvider.get(),
            accountsServiceProvider.get(),
            preferencesProvider.get());
    // Without this step the presenter would lack the analytics service that its BasePresenter
    // logging relies on, because SignInAsPresenter's constructor never receives one.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the six providers. No provider is called until get() runs.
   */
  public static SignInAsPresenter_Factory create(
      Provider<AuthService> authServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SignInAsPresenter_Factory(
        authServiceProvider,
        tokenServiceProvider,
        usersServiceProvider,
        accountsServiceProvider,
        preferencesProvider,
        analyticsServiceProvider);
  }

  /**
   * Builds the presenter from ready values and skips the analytics injection. A caller using this
   * path must supply that member separately if it is needed.
   */
  public static SignInAsPresenter newSignInAsPresenter(
      AuthService authService,
      TokenService tokenService,
      UsersService usersService,
      AccountsService accountsService,
      Preferences preferences) {
    return new SignInAsPresenter(
        authService, tokenService, usersService, accountsService, preferences);
  }
}
