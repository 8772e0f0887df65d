/*
 * Supplies a CommunitiesService by passing five dependencies, Preferences, CommunityApi,
 * TokenService, LanteniaDatabase and AnalyticsService, to ServiceModule.provideCommunitiesService.
 * get forwards its stored providers to provideInstance, which calls each provider once and hands
 * the results to proxyProvideCommunitiesService, where the module builds the service and a null
 * result is rejected. No result is stored here, so each get asks every provider and the module
 * again.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideCommunitiesServiceFactory implements Factory<CommunitiesService> {
  private final ServiceModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CommunityApi> communityApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<LanteniaDatabase> databaseProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the references as given; nothing is resolved or validated until get runs.
   */
  public ServiceModule_ProvideCommunitiesServiceFactory(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<CommunityApi> communityApiProvider,
      Provider<TokenService> tokenServiceProvider, Provider<LanteniaDatabase> databaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.communityApiProvider = communityApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CommunitiesService get() {
    return provideInstance(module, preferencesProvider, communityApiProvider, tokenServiceProvider, databaseProvider, analyticsServiceProvider);
  }

  public static CommunitiesService provideInstance(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<CommunityApi> communityApiProvider,
      Provider<TokenService> tokenServiceProvider, Provider<LanteniaDatabase> databaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Java evaluates these arguments left to right, so the providers run in parameter order; if
    // one throws, the later ones are never called and the module is not reached.
    return proxyProvideCommunitiesService(module, preferencesProvider.get(), communityApiProvider.get(), tokenServiceProvider.get(), databaseProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; it adds no behaviour of
   * its own.
   */
  public static ServiceModule_ProvideCommunitiesServiceFactory create(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<CommunityApi> communityApiProvider,
      Provider<TokenService> tokenServiceProvider, Provider<LanteniaDatabase> databaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvideCommunitiesServiceFactory(module, preferencesProvider, communityApiProvider, tokenServiceProvider, databaseProvider, analyticsServiceProvider);
  }

  public static CommunitiesService proxyProvideCommunitiesService(ServiceModule module,
      Preferences preferences, CommunityApi communityApi, TokenService tokenService,
      LanteniaDatabase database, AnalyticsService analyticsService) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers of get never see null.
    return Preconditions.checkNotNull(module.provideCommunitiesService(preferences, communityApi, tokenService, database, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
