/*
 * Supplies a MixpanelAPI for injection. The factory holds the module and a Config provider; get()
 * goes through provideInstance to proxyProvideMixpanelAPI, which calls provideMixpanelAPI with
 * that Config and throws a NullPointerException if the result is null. No instance is kept between
 * calls.
 */
package com.pelbetra.base.module;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.client.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideMixpanelAPIFactory implements Factory<MixpanelAPI> {
  private final AnalyticsModule module;

  private final Provider<Config> configProvider;

  public AnalyticsModule_ProvideMixpanelAPIFactory(
      AnalyticsModule module, Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public MixpanelAPI get() {
    return provideInstance(module, configProvider);
  }

  public static MixpanelAPI provideInstance(
      AnalyticsModule module, Provider<Config> configProvider) {
    // The Config is fetched from its provider on every call, before the module method runs.
    return proxyProvideMixpanelAPI(module, configProvider.get());
  }

  public static AnalyticsModule_ProvideMixpanelAPIFactory create(
      AnalyticsModule module, Provider<Config> configProvider) {
    return new AnalyticsModule_ProvideMixpanelAPIFactory(module, configProvider);
  }

  public static MixpanelAPI proxyProvideMixpanelAPI(
      AnalyticsModule instance, com.pelbetra.base.client.Config config) {
    return Preconditions.checkNotNull(instance.provideMixpanelAPI(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
