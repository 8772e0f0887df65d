/*
 * Wraps the module's provideShortLivedTokensService, which needs only a ShortLivedTokensApi, so
 * the factory holds the module and a single provider. get calls provideInstance, which resolves
 * that provider once and passes the value to the null-checking proxy, and every get repeats this.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ShortLivedTokensApi;
import com.pelbetra.base.services.ShortLivedTokensService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideShortLivedTokensServiceFactory implements Factory<ShortLivedTokensService> {
  private final ServiceModule module;

  private final Provider<ShortLivedTokensApi> shortLivedTokensApiProvider;

  public ServiceModule_ProvideShortLivedTokensServiceFactory(ServiceModule module,
      Provider<ShortLivedTokensApi> shortLivedTokensApiProvider) {
    this.module = module;
    this.shortLivedTokensApiProvider = shortLivedTokensApiProvider;
  }

  @Override
  public ShortLivedTokensService get() {
    return provideInstance(module, shortLivedTokensApiProvider);
  }

  public static ShortLivedTokensService provideInstance(ServiceModule module,
      Provider<ShortLivedTokensApi> shortLivedTokensApiProvider) {
    // One provider lookup per call, and a failure there means the module method is never reached.
    return proxyProvideShortLivedTokensService(module, shortLivedTokensApiProvider.get());
  }

  public static ServiceModule_ProvideShortLivedTokensServiceFactory create(ServiceModule module,
      Provider<ShortLivedTokensApi> shortLivedTokensApiProvider) {
    // Same as the constructor, with no argument checked.
    return new ServiceModule_ProvideShortLivedTokensServiceFactory(
        module, shortLivedTokensApiProvider);
  }

  /** Proxies {@link ServiceModule#provideShortLivedTokensService(ShortLivedTokensApi)}. */
  public static ShortLivedTokensService proxyProvideShortLivedTokensService(ServiceModule instance,
      ShortLivedTokensApi shortLivedTokensApi) {
    // NullPointerException with the message below is thrown when the module yields null.
    return Preconditions.checkNotNull(
        instance.provideShortLivedTokensService(shortLivedTokensApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
