/*
 * Builds AnalyticsService on request from three providers: the Analytics client, the MixpanelAPI
 * instance and RoxService. get() forwards to the static provideInstance, which fetches each
 * dependency and passes them to the static proxy method. That method calls
 * ServiceModule.provideAnalyticsService and checks that the result is not null.
 */
package com.pelbetra.base.module;

import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.utils.RoxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAnalyticsServiceFactory
    implements Factory<AnalyticsService> {
  private final ServiceModule module;

  /**
   * The three providers are held unresolved and queried again on every get(), in the order
   * analytics, Mixpanel, RoxService.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  private final Provider<RoxService> roxServiceProvider;

  public ServiceModule_ProvideAnalyticsServiceFactory(
      ServiceModule module,
      Provider<Analytics> analyticsProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<RoxService> roxServiceProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.roxServiceProvider = roxServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    return provideInstance(module, analyticsProvider, mixpanelAPIProvider, roxServiceProvider);
  }

  public static AnalyticsService provideInstance(
      ServiceModule module,
      Provider<Analytics> analyticsProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<RoxService> roxServiceProvider) {
    return proxyProvideAnalyticsService(
        module, analyticsProvider.get(), mixpanelAPIProvider.get(), roxServiceProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and adds no checks, so a null provider only fails
   * later, when get() calls it.
   */
  public static ServiceModule_ProvideAnalyticsServiceFactory create(
      ServiceModule module,
      Provider<Analytics> analyticsProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<RoxService> roxServiceProvider) {
    return new ServiceModule_ProvideAnalyticsServiceFactory(
        module, analyticsProvider, mixpanelAPIProvider, roxServiceProvider);
  }

  public static AnalyticsService proxyProvideAnalyticsService(
      ServiceModule instance,
      Analytics analytics,
      MixpanelAPI mixpanelApi,
      RoxService roxService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideAnalyticsService(analytics, mixpanelApi, roxService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
