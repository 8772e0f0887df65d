/*
 * Builds VerificationPresenter objects for Dagger from seven providers, one for each constructor
 * argument. The factory only holds the providers, and nothing is resolved until get() runs. On
 * each call, provideInstance asks every provider for a value, constructs the presenter, and then
 * sets the analytics service again through BasePresenter_MembersInjector. The providers must be
 * passed in the constructor's argument order, because several of them are handed on by position.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationPresenter_Factory implements Factory<VerificationPresenter> {
  /**
   * Only used to build the AblyClient inside the presenter's constructor.
   */
  private final Provider<Config> configProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PrecommunitiesService> precommunitiesServiceProvider;

  private final Provider<PreusersService> preusersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public VerificationPresenter_Factory(Provider<Config> configProvider,
                                       Provider<CommunitiesService> communitiesServiceProvider,
                                       Provider<PrecommunitiesService> precommunitiesServiceProvider,
                                       Provider<PreusersService> preusersServiceProvider,
                                       Provider<TokenService> tokenServiceProvider,
                                       Provider<AnalyticsService> analyticsServiceProvider,
                                       Provider<Preferences> preferencesProvider) {
    this.configProvider = configProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.precommunitiesServiceProvider = precommunitiesServiceProvider;
    this.preusersServiceProvider = preusersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VerificationPresenter get() {
    // Each call yields a new presenter, because provideInstance constructs one every time.
    return provideInstance(configProvider, communitiesServiceProvider, precommunitiesServiceProvider, preusersServiceProvider, tokenServiceProvider, analyticsServiceProvider, preferencesProvider);
  }

  /**
   * Static, so other builders can create a presenter from the same providers without holding this
   * factory.
   */
  public static VerificationPresenter provideInstance(Provider<Config> configProvider,
                                                      Provider<CommunitiesService> communitiesServiceProvider,
                                                      Provider<PrecommunitiesService> precommunitiesServiceProvider,
                                                      Provider<PreusersService> preusersServiceProvider,
                                                      Provider<TokenService> tokenServiceProvider,
                                                      Provider<AnalyticsService> analyticsServiceProvider,
                                                      Provider<Preferences> preferencesProvider) {

    // The argument order must match the presenter's constructor: config, communities,
    // precommunities, preusers, token, analytics, preferences.
    VerificationPresenter instance = new VerificationPresenter(configProvider.get(),
        communitiesServiceProvider.get(),
        precommunitiesServiceProvider.get(),
        preusersServiceProvider.get(),
        tokenServiceProvider.get(),
        analyticsServiceProvider.get(),
        preferencesProvider.get());

    // The analytics provider is asked twice, once for the constructor and once here. The two
    // receive the same object only if the provider returns the same one on both calls.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the constructor, with the same provider order.
   */
  public static VerificationPresenter_Factory create(Provider<Config> configProvider,
                                                     Provider<CommunitiesService> communitiesServiceProvider,
                                                     Provider<PrecommunitiesService> precommunitiesServiceProvider,
                                                     Provider<PreusersService> preusersServiceProvider,
                                                     Provider<TokenService> tokenServiceProvider,
                                                     Provider<AnalyticsService> analyticsServiceProvider,
                                                     Provider<Preferences> preferencesProvider) {

    return new VerificationPresenter_Factory(configProvider, communitiesServiceProvider, precommunitiesServiceProvider, preusersServiceProvider, tokenServiceProvider, analyticsServiceProvider, preferencesProvider);
  }

  /**
   * Constructs with plain values and skips the second analytics injection that provideInstance
   * performs.
   */
  public static VerificationPresenter newVerificationPresenter(Config config,
                                                               CommunitiesService communitiesService,
                                                               PrecommunitiesService precommunitiesService,
                                                               PreusersService preusersService,
                                                               TokenService tokenService,
                                                               AnalyticsService analyticsService,
                                                               Preferences preferences) {

    return new VerificationPresenter(config, communitiesService, precommunitiesService, preusersService, tokenService, analyticsService, preferences);
  }
}
