/*
 * Supplies FeedBannerRecordDao by taking a LanteniaDatabase from its Provider and passing it to
 * DaoModule.provideFeedBannerRecordDao. The factory keeps only the module and the Provider; the
 * database is resolved afresh on each get(), and no DAO is cached here.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.FeedBannerRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideFeedBannerRecordDaoFactory implements Factory<FeedBannerRecordDao> {
  private final DaoModule module;

  private final Provider<LanteniaDatabase> databaseProvider;

  public DaoModule_ProvideFeedBannerRecordDaoFactory(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FeedBannerRecordDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static FeedBannerRecordDao provideInstance(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    // With DatabaseModule's @Singleton scope, the Provider returns the same database each time, so
    // repeated calls pass one database to the module.
    return proxyProvideFeedBannerRecordDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvideFeedBannerRecordDaoFactory create(
      DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    return new DaoModule_ProvideFeedBannerRecordDaoFactory(module, databaseProvider);
  }

  public static FeedBannerRecordDao proxyProvideFeedBannerRecordDao(
      DaoModule instance,
      LanteniaDatabase database) {
    // A null DAO from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideFeedBannerRecordDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
