/*
 * Supplies a HashtagsService by passing the HashtagsApi from its provider to
 * ServiceModule.provideHashtagService. get forwards to provideInstance, which resolves the api,
 * then to proxyProvideHashtagService, which calls the module and turns a null result into an
 * exception. No instance is cached, so repeated get calls each reach the module.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.services.HashtagsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideHashtagServiceFactory implements Factory<HashtagsService> {
  private final ServiceModule module;

  private final Provider<HashtagsApi> hashtagsApiProvider;

  public ServiceModule_ProvideHashtagServiceFactory(ServiceModule module,
      Provider<HashtagsApi> hashtagsApiProvider) {
    this.module = module;
    this.hashtagsApiProvider = hashtagsApiProvider;
  }

  @Override
  public HashtagsService get() {
    return provideInstance(module, hashtagsApiProvider);
  }

  public static HashtagsService provideInstance(ServiceModule module,
      Provider<HashtagsApi> hashtagsApiProvider) {
    return proxyProvideHashtagService(module, hashtagsApiProvider.get());
  }

  /**
   * Builds a factory holding the given module and provider; nothing is resolved until its get
   * runs.
   */
  public static ServiceModule_ProvideHashtagServiceFactory create(ServiceModule module,
      Provider<HashtagsApi> hashtagsApiProvider) {
    return new ServiceModule_ProvideHashtagServiceFactory(module, hashtagsApiProvider);
  }

  public static HashtagsService proxyProvideHashtagService(ServiceModule module,
      HashtagsApi hashtagsApi) {
    return Preconditions.checkNotNull(module.provideHashtagService(hashtagsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
