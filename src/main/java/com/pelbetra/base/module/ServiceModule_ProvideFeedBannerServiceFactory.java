/*
 * Supplies a FeedBannersService by giving a FeedBannersApi and a FeedBannerRecordHandler to
 * ServiceModule.provideFeedBannerService. The handler comes through a Provider, which
 * ServiceModule_ProvideFeedBannerRecordServiceFactory, itself a Factory of that type, is able to
 * fill. get goes through provideInstance, which resolves both providers in argument order, to
 * proxyProvideFeedBannerService, which calls the module and rejects a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FeedBannersApi;
import com.pelbetra.base.services.FeedBannerRecordHandler;
import com.pelbetra.base.services.FeedBannersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFeedBannerServiceFactory implements Factory<FeedBannersService> {
  private final ServiceModule module;

  private final Provider<FeedBannersApi> feedBannersApiProvider;

  /**
   * Called once on every get; any work its own get does, such as building a handler, happens
   * inside this factory's get.
   */
  private final Provider<FeedBannerRecordHandler> feedBannerRecordHandlerProvider;

  public ServiceModule_ProvideFeedBannerServiceFactory(ServiceModule module,
      Provider<FeedBannersApi> feedBannersApiProvider,
      Provider<FeedBannerRecordHandler> feedBannerRecordHandlerProvider) {
    this.module = module;
    this.feedBannersApiProvider = feedBannersApiProvider;
    this.feedBannerRecordHandlerProvider = feedBannerRecordHandlerProvider;
  }

  @Override
  public FeedBannersService get() {
    return provideInstance(module, feedBannersApiProvider, feedBannerRecordHandlerProvider);
  }

  public static FeedBannersService provideInstance(ServiceModule module,
      Provider<FeedBannersApi> feedBannersApiProvider,
      Provider<FeedBannerRecordHandler> feedBannerRecordHandlerProvider) {
    return proxyProvideFeedBannerService(module, feedBannersApiProvider.get(), feedBannerRecordHandlerProvider.get());
  }

  public static ServiceModule_ProvideFeedBannerServiceFactory create(ServiceModule module,
      Provider<FeedBannersApi> feedBannersApiProvider,
      Provider<FeedBannerRecordHandler> feedBannerRecordHandlerProvider) {
    return new ServiceModule_ProvideFeedBannerServiceFactory(module, feedBannersApiProvider, feedBannerRecordHandlerProvider);
  }

  public static FeedBannersService proxyProvideFeedBannerService(ServiceModule module,
      FeedBannersApi feedBannersApi, FeedBannerRecordHandler feedBannerRecordHandler) {
    // checkNotNull turns a null result from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideFeedBannerService(feedBannersApi, feedBannerRecordHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
