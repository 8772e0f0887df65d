/*
 * Dagger factory that builds RegistrationPresenter from six providers. get() goes through
 * provideInstance, which pulls a value from each provider for the constructor and then sets the
 * analytics service through BasePresenter_MembersInjector. As a result, member injection follows
 * construction. create wraps the providers in a new factory, and newRegistrationPresenter builds a
 * presenter from ready instances.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  /**
   * Providers are held rather than their values, so each get() asks them again and may receive
   * fresh service instances.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PrecommunitiesService> precommunitiesServiceProvider;

  private final Provider<PreusersService> preusersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public RegistrationPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.precommunitiesServiceProvider = precommunitiesServiceProvider;
    this.preusersServiceProvider = preusersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // Each call builds a new presenter, and nothing is cached in the factory.
    return provideInstance(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        tokenServiceProvider,
        analyticsServiceProvider,
        preferencesProvider);
  }

  public static RegistrationPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider) {
    // analyticsServiceProvider is read twice: once here for the constructor and once for the
    // member injection below. An unscoped provider can hand back two different objects.
    RegistrationPresenter instance =
        new RegistrationPresenter(
            communitiesServiceProvider.get(),
            precommunitiesServiceProvider.get(),
            preusersServiceProvider.get(),
            tokenServiceProvider.get(),
            analyticsServiceProvider.get(),
            preferencesProvider.get());
    // Sets the base presenter's analytics service on the finished instance, after the constructor
    // has run.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no presenter is built until get() is called.
   */
  public static RegistrationPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new RegistrationPresenter_Factory(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        tokenServiceProvider,
        analyticsServiceProvider,
        preferencesProvider);
  }

  /**
   * Calls the constructor alone and skips the member injection step that provideInstance performs.
   */
  public static RegistrationPresenter newRegistrationPresenter(
      CommunitiesService communitiesService,
      PrecommunitiesService precommunitiesService,
      PreusersService preusersService,
      TokenService tokenService,
      AnalyticsService analyticsService,
      Preferences preferences) {
    return new RegistrationPresenter(
        communitiesService,
        precommunitiesService,
        preusersService,
        tokenService,
        analyticsService,
        preferences);
  }
}
