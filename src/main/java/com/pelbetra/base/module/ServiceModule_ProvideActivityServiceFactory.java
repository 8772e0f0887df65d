/*
 * Supplies UserActivityService. get() fetches a UserActivityApi and calls
 * ServiceModule.provideActivityService, whose name this class and its proxy method follow, though
 * the type produced is UserActivityService.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.UserActivityApi;
import com.pelbetra.base.services.UserActivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideActivityServiceFactory
    implements Factory<UserActivityService> {
  private final ServiceModule module;

  private final Provider<UserActivityApi> userActivityApiProvider;

  /**
   * Only stores the two references; nothing is fetched or built until get() runs.
   */
  public ServiceModule_ProvideActivityServiceFactory(
      ServiceModule module, Provider<UserActivityApi> userActivityApiProvider) {
    this.module = module;
    this.userActivityApiProvider = userActivityApiProvider;
  }

  @Override
  public UserActivityService get() {
    return provideInstance(module, userActivityApiProvider);
  }

  public static UserActivityService provideInstance(
      ServiceModule module, Provider<UserActivityApi> userActivityApiProvider) {
    return proxyProvideActivityService(module, userActivityApiProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same module and provider.
   */
  public static ServiceModule_ProvideActivityServiceFactory create(
      ServiceModule module, Provider<UserActivityApi> userActivityApiProvider) {
    return new ServiceModule_ProvideActivityServiceFactory(module, userActivityApiProvider);
  }

  public static UserActivityService proxyProvideActivityService(
      ServiceModule instance, UserActivityApi userActivityApi) {
    // Rejects a null return from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideActivityService(userActivityApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
