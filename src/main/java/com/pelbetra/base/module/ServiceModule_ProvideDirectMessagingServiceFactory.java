/*
 * Supplies a DirectMessagingService by giving the DirectMessagesApi from its provider to
 * ServiceModule.provideDirectMessagingService. get passes through provideInstance, which resolves
 * the provider, to proxyProvideDirectMessagingService, which calls the module and checks the
 * result. Each get repeats this whole path, since nothing is cached here.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.DirectMessagesApi;
import com.pelbetra.base.services.DirectMessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideDirectMessagingServiceFactory implements Factory<DirectMessagingService> {
  private final ServiceModule module;

  private final Provider<DirectMessagesApi> directMessagesApiProvider;

  public ServiceModule_ProvideDirectMessagingServiceFactory(ServiceModule module,
      Provider<DirectMessagesApi> directMessagesApiProvider) {
    this.module = module;
    this.directMessagesApiProvider = directMessagesApiProvider;
  }

  @Override
  public DirectMessagingService get() {
    return provideInstance(module, directMessagesApiProvider);
  }

  public static DirectMessagingService provideInstance(ServiceModule module,
      Provider<DirectMessagesApi> directMessagesApiProvider) {
    // The provider is resolved on every call, so whether the api instance is shared between calls
    // depends on how that provider is bound.
    return proxyProvideDirectMessagingService(module, directMessagesApiProvider.get());
  }

  public static ServiceModule_ProvideDirectMessagingServiceFactory create(ServiceModule module,
      Provider<DirectMessagesApi> directMessagesApiProvider) {
    return new ServiceModule_ProvideDirectMessagingServiceFactory(module, directMessagesApiProvider);
  }

  public static DirectMessagingService proxyProvideDirectMessagingService(ServiceModule module,
      DirectMessagesApi directMessagesApi) {
    // A null from the module becomes a NullPointerException with this message instead of a
    // returned value.
    return Preconditions.checkNotNull(module.provideDirectMessagingService(directMessagesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
