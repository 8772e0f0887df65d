/*
 * Supplies AbilitiesService through the javax.inject Provider interface. get() pulls an
 * AbilitiesApi from its provider, passes it to ServiceModule.provideAbilitesService and rejects a
 * null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.AbilitiesApi;
import com.pelbetra.base.services.AbilitiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAbilitesServiceFactory
    implements Factory<AbilitiesService> {
  private final ServiceModule module;

  private final Provider<AbilitiesApi> abilitiesApiProvider;

  public ServiceModule_ProvideAbilitesServiceFactory(
      ServiceModule module, Provider<AbilitiesApi> abilitiesApiProvider) {
    this.module = module;
    this.abilitiesApiProvider = abilitiesApiProvider;
  }

  /**
   * Keeps no cached instance, so each call asks the module for a new AbilitiesService; any reuse
   * has to come from whatever wraps this factory.
   */
  @Override
  public AbilitiesService get() {
    return provideInstance(module, abilitiesApiProvider);
  }

  public static AbilitiesService provideInstance(
      ServiceModule module, Provider<AbilitiesApi> abilitiesApiProvider) {
    return proxyProvideAbilitesService(module, abilitiesApiProvider.get());
  }

  public static ServiceModule_ProvideAbilitesServiceFactory create(
      ServiceModule module, Provider<AbilitiesApi> abilitiesApiProvider) {
    return new ServiceModule_ProvideAbilitesServiceFactory(module, abilitiesApiProvider);
  }

  public static AbilitiesService proxyProvideAbilitesService(
      ServiceModule instance, AbilitiesApi abilitiesApi) {
    // The provider method is not marked @Nullable, so Preconditions.checkNotNull throws
    // NullPointerException with this message if it returns null.
    return Preconditions.checkNotNull(
        instance.provideAbilitesService(abilitiesApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
