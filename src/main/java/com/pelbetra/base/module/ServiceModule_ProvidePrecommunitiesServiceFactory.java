/*
 * Builds a PrecommunitiesService from the module's providePrecommunitiesService, feeding it a
 * PrecommunitiesApi and a TokenService drawn from two providers held in final fields. get forwards
 * to provideInstance, which resolves both providers and hands the results to the null-checking
 * proxy. Each get call repeats the whole path, so whether callers share one service depends on the
 * module and the providers, not on this class.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PrecommunitiesApi;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidePrecommunitiesServiceFactory implements Factory<PrecommunitiesService> {
  private final ServiceModule module;

  private final Provider<PrecommunitiesApi> precommunitiesApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  public ServiceModule_ProvidePrecommunitiesServiceFactory(ServiceModule module,
      Provider<PrecommunitiesApi> precommunitiesApiProvider,
      Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.precommunitiesApiProvider = precommunitiesApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public PrecommunitiesService get() {
    // The fields are read on each call, and the constructor stores whatever it is given, so a null
    // provider fails here rather than at construction.
    return provideInstance(module, precommunitiesApiProvider, tokenServiceProvider);
  }

  public static PrecommunitiesService provideInstance(ServiceModule module,
      Provider<PrecommunitiesApi> precommunitiesApiProvider,
      Provider<TokenService> tokenServiceProvider) {
    // precommunitiesApiProvider is asked before tokenServiceProvider, and a failure in the first
    // skips the second.
    return proxyProvidePrecommunitiesService(
        module,
        precommunitiesApiProvider.get(),
        tokenServiceProvider.get());
  }

  public static ServiceModule_ProvidePrecommunitiesServiceFactory create(ServiceModule module,
      Provider<PrecommunitiesApi> precommunitiesApiProvider,
      Provider<TokenService> tokenServiceProvider) {
    return new ServiceModule_ProvidePrecommunitiesServiceFactory(
        module,
        precommunitiesApiProvider,
        tokenServiceProvider);
  }

  /** Proxies {@link ServiceModule#providePrecommunitiesService(PrecommunitiesApi, TokenService)}. */
  public static PrecommunitiesService proxyProvidePrecommunitiesService(ServiceModule instance,
      PrecommunitiesApi precommunitiesApi,
      TokenService tokenService) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providePrecommunitiesService(precommunitiesApi, tokenService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
