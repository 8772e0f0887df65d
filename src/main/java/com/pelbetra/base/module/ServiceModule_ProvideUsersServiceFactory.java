/*
 * Supplies a UsersService through the module's provideUsersService, which takes Preferences, a
 * UsersApi, a LanteniaDatabase and an AnalyticsService. The four come from providers kept in final
 * fields, and get hands them to provideInstance, which resolves them and passes the values to
 * proxyProvideUsersService. That proxy calls the module and throws NullPointerException if the
 * module returns null. No result is kept, so each get reaches the module again.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The PostsService and ProviderAccountsService factories in this package take a
 * Provider<UsersService>, and this class, being a Factory, is an object of that type.
 */
public final class ServiceModule_ProvideUsersServiceFactory implements Factory<UsersService> {
  private final ServiceModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UsersApi> usersApiProvider;

  private final Provider<LanteniaDatabase> databaseProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the module and the providers without checks, so a null is found only when get runs.
   */
  public ServiceModule_ProvideUsersServiceFactory(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<UsersApi> usersApiProvider,
      Provider<LanteniaDatabase> databaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.usersApiProvider = usersApiProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public UsersService get() {
    // Passes the fields in the order the module method expects, Preferences first.
    return provideInstance(
        module,
        preferencesProvider,
        usersApiProvider,
        databaseProvider,
        analyticsServiceProvider);
  }

  public static UsersService provideInstance(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<UsersApi> usersApiProvider,
      Provider<LanteniaDatabase> databaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Arguments follow provideUsersService order: Preferences, UsersApi, LanteniaDatabase,
    // AnalyticsService. A throwing provider stops the later ones from being asked.
    return proxyProvideUsersService(
        module,
        preferencesProvider.get(),
        usersApiProvider.get(),
        databaseProvider.get(),
        analyticsServiceProvider.get());
  }

  public static ServiceModule_ProvideUsersServiceFactory create(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<UsersApi> usersApiProvider,
      Provider<LanteniaDatabase> databaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Returns a new factory on each call, wired the same way as the constructor.
    return new ServiceModule_ProvideUsersServiceFactory(
        module, preferencesProvider, usersApiProvider, databaseProvider, analyticsServiceProvider);
  }

  /** Proxies {@link ServiceModule#provideUsersService(Preferences, UsersApi, LanteniaDatabase, AnalyticsService)}. */
  public static UsersService proxyProvideUsersService(ServiceModule instance,
      Preferences preferences,
      UsersApi usersApi,
      LanteniaDatabase database,
      AnalyticsService analyticsService) {
    // The module receives the resolved values directly, and only its return value is checked.
    return Preconditions.checkNotNull(
        instance.provideUsersService(preferences, usersApi, database, analyticsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
