/*
 * Supplies a NotificationCountsService by giving the NotificationCountsApi from its provider to
 * ServiceModule.provideNotificationCountsService. get forwards to provideInstance, which resolves
 * the api, and then to proxyProvideNotificationCountsService, which calls the module and throws on
 * a null result. The class holds just the module and one provider, so every get repeats the
 * provider call and the module call.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.NotificationCountsApi;
import com.pelbetra.base.services.NotificationCountsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideNotificationCountsServiceFactory implements Factory<NotificationCountsService> {
  private final ServiceModule module;

  private final Provider<NotificationCountsApi> notificationCountsApiProvider;

  public ServiceModule_ProvideNotificationCountsServiceFactory(ServiceModule module,
      Provider<NotificationCountsApi> notificationCountsApiProvider) {
    this.module = module;
    this.notificationCountsApiProvider = notificationCountsApiProvider;
  }

  @Override
  public NotificationCountsService get() {
    return provideInstance(module, notificationCountsApiProvider);
  }

  /**
   * Static form of get for callers that hold the module and provider but no factory instance.
   */
  public static NotificationCountsService provideInstance(ServiceModule module,
      Provider<NotificationCountsApi> notificationCountsApiProvider) {
    return proxyProvideNotificationCountsService(module, notificationCountsApiProvider.get());
  }

  public static ServiceModule_ProvideNotificationCountsServiceFactory create(ServiceModule module,
      Provider<NotificationCountsApi> notificationCountsApiProvider) {
    return new ServiceModule_ProvideNotificationCountsServiceFactory(module, notificationCountsApiProvider);
  }

  public static NotificationCountsService proxyProvideNotificationCountsService(
      ServiceModule module, NotificationCountsApi notificationCountsApi) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNotificationCountsService(notificationCountsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
