/*
 * Supplies a FeedBannerRecordHandler built by ServiceModule.provideFeedBannerRecordService from a
 * LanteniaDatabase and a UsersService, both taken from providers. get hands the stored providers
 * to provideInstance, which resolves the database first and the users service second, then
 * proxyProvideFeedBannerRecordService calls the module and rejects null. No state beyond the final
 * references is kept, so each get builds through the module again.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.services.FeedBannerRecordHandler;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFeedBannerRecordServiceFactory implements Factory<FeedBannerRecordHandler> {
  private final ServiceModule module;

  private final Provider<LanteniaDatabase> databaseProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ServiceModule_ProvideFeedBannerRecordServiceFactory(ServiceModule module,
      Provider<LanteniaDatabase> databaseProvider, Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public FeedBannerRecordHandler get() {
    return provideInstance(module, databaseProvider, usersServiceProvider);
  }

  public static FeedBannerRecordHandler provideInstance(ServiceModule module,
      Provider<LanteniaDatabase> databaseProvider, Provider<UsersService> usersServiceProvider) {
    // Resolution follows argument order: the database provider runs before the users service
    // provider, and an exception from the first means the second is never called.
    return proxyProvideFeedBannerRecordService(module, databaseProvider.get(), usersServiceProvider.get());
  }

  public static ServiceModule_ProvideFeedBannerRecordServiceFactory create(ServiceModule module,
      Provider<LanteniaDatabase> databaseProvider, Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvideFeedBannerRecordServiceFactory(module, databaseProvider, usersServiceProvider);
  }

  public static FeedBannerRecordHandler proxyProvideFeedBannerRecordService(ServiceModule module,
      LanteniaDatabase database, UsersService usersService) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideFeedBannerRecordService(database, usersService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
