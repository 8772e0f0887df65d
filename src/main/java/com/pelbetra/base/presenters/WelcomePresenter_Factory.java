package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds WelcomePresenter objects for Dagger. On each call, get() resolves the communities and
 * config providers for the constructor and then sets the analytics service through
 * BasePresenter_MembersInjector. The analytics provider is used only for that injection, not as a
 * constructor argument.
 */
public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<Config> configProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the providers without calling them; they are resolved only when get() or
   * provideInstance runs.
   */
  public WelcomePresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<Config> configProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.configProvider = configProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Returns a fresh presenter on every call.
    return provideInstance(
        communitiesServiceProvider, configProvider, analyticsServiceProvider);
  }

  public static WelcomePresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<Config> configProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The constructor takes only the communities service and config; analytics arrives afterwards.
    WelcomePresenter instance = new WelcomePresenter(communitiesServiceProvider.get(), configProvider.get());
    // Sets the analytics service after construction, so the constructor runs without it.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static WelcomePresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<Config> configProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Provider order is communities, config, analytics, which matches the constructor here.
    return new WelcomePresenter_Factory(
        communitiesServiceProvider, configProvider, analyticsServiceProvider);
  }

  /**
   * Constructs with plain values and leaves the analytics service unset, unlike provideInstance.
   */
  public static WelcomePresenter newWelcomePresenter(CommunitiesService communitiesService,
                                                     Config config) {
    return new WelcomePresenter(communitiesService, config);
  }
}
