/*
 * Produces UsersDao by resolving LanteniaDatabase from its Provider and passing it to
 * DaoModule.provideUserDao. The static provideInstance and proxyProvideUserDao allow the same
 * construction without a factory object, given a module and a database.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.UsersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideUserDaoFactory implements Factory<UsersDao> {
  private final DaoModule module;

  private final Provider<LanteniaDatabase> databaseProvider;

  public DaoModule_ProvideUserDaoFactory(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UsersDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static UsersDao provideInstance(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    // The database lookup happens on every call, so nothing is resolved while the factory is only
    // being constructed.
    return proxyProvideUserDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvideUserDaoFactory create(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    return new DaoModule_ProvideUserDaoFactory(module, databaseProvider);
  }

  public static UsersDao proxyProvideUserDao(
      DaoModule instance,
      LanteniaDatabase database) {
    // A null from provideUserDao throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
