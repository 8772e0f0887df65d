/*
 * Obtains CommunityDao by resolving the LanteniaDatabase from its Provider and handing it to
 * DaoModule.provideCommunityDao. Resolving that Provider may construct the Room database through
 * DatabaseModule on first use.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.CommunityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideCommunityDaoFactory implements Factory<CommunityDao> {
  private final DaoModule module;

  private final Provider<LanteniaDatabase> databaseProvider;

  public DaoModule_ProvideCommunityDaoFactory(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CommunityDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static CommunityDao provideInstance(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    // The database is looked up on every get(); under DatabaseModule's @Singleton scope this
    // returns the same database each time.
    return proxyProvideCommunityDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvideCommunityDaoFactory create(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    return new DaoModule_ProvideCommunityDaoFactory(module, databaseProvider);
  }

  public static CommunityDao proxyProvideCommunityDao(
      DaoModule instance,
      LanteniaDatabase database) {
    // A null from provideCommunityDao throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCommunityDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
