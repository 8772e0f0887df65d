/*
 * Supplies a FollowsService through ServiceModule.provideFollowsService, which receives a
 * FollowsApi, a UsersService and an AnalyticsService. get passes its three stored providers to
 * provideInstance, which calls them in that order and gives the results to
 * proxyProvideFollowsService; that method invokes the module and throws if it returns null.
 * Because nothing is cached in this class, each get resolves all three providers and calls the
 * module anew.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FollowsApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFollowsServiceFactory implements Factory<FollowsService> {
  private final ServiceModule module;

  private final Provider<FollowsApi> followsApiProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores references; no provider is touched before get.
   */
  public ServiceModule_ProvideFollowsServiceFactory(ServiceModule module,
      Provider<FollowsApi> followsApiProvider, Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.followsApiProvider = followsApiProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FollowsService get() {
    return provideInstance(module, followsApiProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static FollowsService provideInstance(ServiceModule module,
      Provider<FollowsApi> followsApiProvider, Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Arguments evaluate left to right, so an exception from the follows api provider leaves the
    // users and analytics providers uncalled.
    return proxyProvideFollowsService(module, followsApiProvider.get(), usersServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static ServiceModule_ProvideFollowsServiceFactory create(ServiceModule module,
      Provider<FollowsApi> followsApiProvider, Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvideFollowsServiceFactory(module, followsApiProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static FollowsService proxyProvideFollowsService(ServiceModule module,
      FollowsApi followsApi, UsersService usersService, AnalyticsService analyticsService) {
    // checkNotNull throws a NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(module.provideFollowsService(followsApi, usersService, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
