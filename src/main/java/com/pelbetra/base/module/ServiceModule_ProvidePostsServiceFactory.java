/*
 * Supplies a PostsService by calling ServiceModule.providePostsService with a PostsApi, a
 * TokenService, a UsersService and an AnalyticsService taken from four injected providers. Calls
 * flow from get to provideInstance, which resolves each provider, and then to
 * proxyProvidePostsService, which invokes the module and rejects a null result. Nothing is cached,
 * so every get call asks each provider again and calls the module method again. The module and the
 * providers sit in final fields, set once by the constructor or by create.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory it is also a javax.inject Provider<PostsService>, so any code holding that provider
 * type gets a service through get.
 */
public final class ServiceModule_ProvidePostsServiceFactory implements Factory<PostsService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ServiceModule_ProvidePostsServiceFactory(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PostsService get() {
    // Delegates to the static path, so instance calls and direct static calls build the service
    // the same way.
    return provideInstance(
        module,
        postsApiProvider,
        tokenServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  public static PostsService provideInstance(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Providers are asked in parameter order, left to right as Java evaluates arguments. If
    // tokenServiceProvider throws, for example, usersServiceProvider and analyticsServiceProvider
    // are never asked and the module is not called.
    return proxyProvidePostsService(
        module,
        postsApiProvider.get(),
        tokenServiceProvider.get(),
        usersServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  public static ServiceModule_ProvidePostsServiceFactory create(ServiceModule module,
      Provider<PostsApi> postsApiProvider, Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvidePostsServiceFactory(
        module,
        postsApiProvider,
        tokenServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  /** Proxies {@link ServiceModule#providePostsService(PostsApi, TokenService, UsersService, AnalyticsService)}. */
  public static PostsService proxyProvidePostsService(ServiceModule instance, PostsApi postsApi,
      TokenService tokenService,
      UsersService usersService,
      AnalyticsService analyticsService) {
    // checkNotNull throws NullPointerException carrying the message below when the module returns
    // null, so get never hands out null.
    return Preconditions.checkNotNull(
        instance.providePostsService(postsApi, tokenService, usersService, analyticsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
