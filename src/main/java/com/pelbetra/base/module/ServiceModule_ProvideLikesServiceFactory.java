/*
 * Supplies a LikesService by handing a PostsApi and an AnalyticsService, each taken from a
 * Provider, to ServiceModule.provideLikesService. get passes the stored providers to
 * provideInstance, which resolves the posts api before the analytics service, and
 * proxyProvideLikesService calls the module and rejects null. The dependency pair matches the
 * flags service factory's, yet each factory calls its providers separately on every get.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.LikesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideLikesServiceFactory implements Factory<LikesService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ServiceModule_ProvideLikesServiceFactory(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LikesService get() {
    return provideInstance(module, postsApiProvider, analyticsServiceProvider);
  }

  public static LikesService provideInstance(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    // An exception from the posts api provider stops evaluation before the analytics provider is
    // called.
    return proxyProvideLikesService(module, postsApiProvider.get(), analyticsServiceProvider.get());
  }

  public static ServiceModule_ProvideLikesServiceFactory create(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvideLikesServiceFactory(module, postsApiProvider, analyticsServiceProvider);
  }

  public static LikesService proxyProvideLikesService(ServiceModule module, PostsApi postsApi,
      AnalyticsService analyticsService) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideLikesService(postsApi, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
