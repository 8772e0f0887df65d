/*
 * Supplies a FlagsService by passing a PostsApi and an AnalyticsService, each from its own
 * Provider, to ServiceModule.provideFlagsService. get forwards to provideInstance, which resolves
 * the posts api and then the analytics service, and proxyProvideFlagsService calls the module and
 * refuses a null result. Every get repeats the module call, because the class stores only the
 * module and two providers.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.FlagsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFlagsServiceFactory implements Factory<FlagsService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ServiceModule_ProvideFlagsServiceFactory(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FlagsService get() {
    return provideInstance(module, postsApiProvider, analyticsServiceProvider);
  }

  public static FlagsService provideInstance(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return proxyProvideFlagsService(module, postsApiProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three references in the same order.
   */
  public static ServiceModule_ProvideFlagsServiceFactory create(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvideFlagsServiceFactory(module, postsApiProvider, analyticsServiceProvider);
  }

  public static FlagsService proxyProvideFlagsService(ServiceModule module, PostsApi postsApi,
      AnalyticsService analyticsService) {
    // A null from provideFlagsService raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFlagsService(postsApi, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
