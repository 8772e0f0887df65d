/*
 * Concrete Room database that creates, checks and opens the SQLite schema for the three entity
 * tables and hands out their DAOs. createOpenHelper wraps a delegate in RoomOpenHelper, which on
 * first open runs createAllTables then onCreate, on every open runs onOpen, and after running
 * migrations calls validateMigration to compare each table with its expected columns.
 * createInvalidationTracker names the tables whose changes notify observers, and clearAllTables
 * empties all three in one transaction. Each DAO accessor builds its DAO lazily once and then
 * keeps returning that instance.
 */
package com.pelbetra.base.app;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.dao.CommunityDao_Impl;
import com.pelbetra.base.dao.FeedBannerRecordDao;
import com.pelbetra.base.dao.FeedBannerRecordDao_Impl;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.dao.UsersDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class LanteniaDatabase_Impl extends LanteniaDatabase {
  /**
   * Cached DAO instances, null until first requested; volatile so a DAO stored under the lock in
   * an accessor is seen fully built by threads reading it on the lock-free fast path.
   */
  private volatile CommunityDao _communityDao;

  private volatile UsersDao _usersDao;

  private volatile FeedBannerRecordDao _feedBannerRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares 61 with the file's stored version to decide whether to create,
    // migrate or just open, so it must match the @Database version. The two strings after the
    // delegate are the expected identity hash and a legacy hash, checked against room_master_table
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(61) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op for a table already present. Every column,
        // type and NOT NULL flag here has a matching TableInfo.Column in validateMigration;
        // changing one side only makes migrated files fail that check while fresh installs still
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `communities` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `accentColorHex` TEXT NOT NULL, `icon` TEXT NOT NULL, `translations` TEXT NOT NULL, `assets` TEXT NOT NULL, `termsUpdatedAt` INTEGER NOT NULL, `open` INTEGER NOT NULL, `multi` INTEGER NOT NULL, `forcedTermsOfService` INTEGER NOT NULL, `integrations` TEXT NOT NULL, `routes` TEXT NOT NULL, `menuItems` TEXT NOT NULL, `androidAppId` TEXT NOT NULL, `socialSharing` INTEGER NOT NULL, `newMemberNotifications` INTEGER NOT NULL, `allowVerifiedUsers` INTEGER NOT NULL, `brandless` INTEGER NOT NULL, `hasGroup` INTEGER NOT NULL, `helpCenterUrl` TEXT, `marketingUrl` TEXT, `domain` TEXT, `slug` TEXT, `ancestry` TEXT, `ancestryDepth` INTEGER NOT NULL, `saml` TEXT, `billingCustomer` TEXT, `billingCommunitySetting` TEXT, `customFields` TEXT, `customFieldsVersion` TEXT, `current` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `communityId` TEXT, `email` TEXT, `settings` TEXT, `username` TEXT, `name` TEXT, `biography` TEXT, `role` TEXT, `verified` INTEGER NOT NULL, `postsCount` INTEGER NOT NULL, `followsCount` INTEGER NOT NULL, `followingsCount` INTEGER NOT NULL, `subscribersCount` INTEGER NOT NULL, `icon` TEXT, `coverImage` TEXT, `providerAccounts` TEXT, `blockId` TEXT, `subscribed` INTEGER NOT NULL, `canDirectMessage` INTEGER NOT NULL, `createdAt` INTEGER, `instagram` TEXT, `twitter` TEXT, `facebook` TEXT, `linkedin` TEXT, `inviteUrl` TEXT, `billingCustomer` TEXT, `communityMembershipStatus` TEXT, `customFields` TEXT, `followId` TEXT, `followBlocked` INTEGER NOT NULL, `termsOfServiceId` TEXT, `current` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_banner_records` (`id` TEXT NOT NULL, `bannerId` TEXT, `userId` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps one row under the fixed key 42 holding the identity hash; INSERT
        // OR REPLACE overwrites that row instead of adding another when tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"185354afc2ef43402cdff52dc0108d71\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables. room_master_table stays, and its row is rewritten
        // when createAllTables runs again, as it does after RoomOpenHelper falls back to a
        // destructive rebuild.
        _db.execSQL("DROP TABLE IF EXISTS `communities`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_banner_records`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the database builder and is null when none were
        // added; they run after the tables were created, so each sees the full schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up on this connection before any
        // user onOpen callback runs, so a callback that queries or observes tables works against a
        // ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
        // in the migrated file; the first mismatch throws and stops the open. Capacity 32 equals
        // the column count of communities.
        final HashMap<String, TableInfo.Column> _columnsCommunities = new HashMap<String, TableInfo.Column>(32);
        // Column arguments are name, declared type, not-null flag and position in the primary key,
        // where 1 marks the first key column and 0 a column outside the key; id is the only key
        // column.
        _columnsCommunities.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCommunities.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCommunities.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCommunities.put("accentColorHex", new TableInfo.Column("accentColorHex", "TEXT", true, 0));
        _columnsCommunities.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsCommunities.put("translations", new TableInfo.Column("translations", "TEXT", true, 0));
        _columnsCommunities.put("assets", new TableInfo.Column("assets", "TEXT", true, 0));
        _columnsCommunities.put("termsUpdatedAt", new TableInfo.Column("termsUpdatedAt", "INTEGER", true, 0));
        _columnsCommunities.put("open", new TableInfo.Column("open", "INTEGER", true, 0));
        _columnsCommunities.put("multi", new TableInfo.Column("multi", "INTEGER", true, 0));
        _columnsCommunities.put("forcedTermsOfService", new TableInfo.Column("forcedTermsOfService", "INTEGER", true, 0));
        _columnsCommunities.put("integrations", new TableInfo.Column("integrations", "TEXT", true, 0));
        _columnsCommunities.put("routes", new TableInfo.Column("routes", "TEXT", true, 0));
        _columnsCommunities.put("menuItems", new TableInfo.Column("menuItems", "TEXT", true, 0));
        _columnsCommunities.put("androidAppId", new TableInfo.Column("androidAppId", "TEXT", true, 0));
        _columnsCommunities.put("socialSharing", new TableInfo.Column("socialSharing", "INTEGER", true, 0));
        _columnsCommunities.put("newMemberNotifications", new TableInfo.Column("newMemberNotifications", "INTEGER", true, 0));
        _columnsCommunities.put("allowVerifiedUsers", new TableInfo.Column("allowVerifiedUsers", "INTEGER", true, 0));
        _columnsCommunities.put("brandless", new TableInfo.Column("brandless", "INTEGER", true, 0));
        _columnsCommunities.put("hasGroup", new TableInfo.Column("hasGroup", "INTEGER", true, 0));
        _columnsCommunities.put("helpCenterUrl", new TableInfo.Column("helpCenterUrl", "TEXT", false, 0));
        _columnsCommunities.put("marketingUrl", new TableInfo.Column("marketingUrl", "TEXT", false, 0));
        _columnsCommunities.put("domain", new TableInfo.Column("domain", "TEXT", false, 0));
        _columnsCommunities.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsCommunities.put("ancestry", new TableInfo.Column("ancestry", "TEXT", false, 0));
        _columnsCommunities.put("ancestryDepth", new TableInfo.Column("ancestryDepth", "INTEGER", true, 0));
        _columnsCommunities.put("saml", new TableInfo.Column("saml", "TEXT", false, 0));
        _columnsCommunities.put("billingCustomer", new TableInfo.Column("billingCustomer", "TEXT", false, 0));
        _columnsCommunities.put("billingCommunitySetting", new TableInfo.Column("billingCommunitySetting", "TEXT", false, 0));
        _columnsCommunities.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0));
        _columnsCommunities.put("customFieldsVersion", new TableInfo.Column("customFieldsVersion", "TEXT", false, 0));
        _columnsCommunities.put("current", new TableInfo.Column("current", "INTEGER", true, 0));
        // Empty foreign key and index sets mean the table must have none, so a migration that
        // added an index to communities fails equals even when every column matches.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunities = new TableInfo("communities", _columnsCommunities, _foreignKeysCommunities, _indicesCommunities);
        final TableInfo _existingCommunities = TableInfo.read(_db, "communities");
        // Worked case: a migration that adds a 33rd column to communities yields a read TableInfo
        // with 33 columns against the 32 expected, equals is false, and the message prints both
        // descriptions to show the difference.
        if (! _infoCommunities.equals(_existingCommunities)) {
          throw new IllegalStateException("Migration didn't properly handle communities(com.pelbetra.base.models.Community).\n"
                  + " Expected:\n" + _infoCommunities + "\n"
                  + " Found:\n" + _existingCommunities);
        }
        // Same check for users, which also has 32 columns; createdAt is its only INTEGER column
        // allowed to be null, matching its DDL without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(32);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUsers.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUsers.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUsers.put("biography", new TableInfo.Column("biography", "TEXT", false, 0));
        _columnsUsers.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsUsers.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0));
        _columnsUsers.put("postsCount", new TableInfo.Column("postsCount", "INTEGER", true, 0));
        _columnsUsers.put("followsCount", new TableInfo.Column("followsCount", "INTEGER", true, 0));
        _columnsUsers.put("followingsCount", new TableInfo.Column("followingsCount", "INTEGER", true, 0));
        _columnsUsers.put("subscribersCount", new TableInfo.Column("subscribersCount", "INTEGER", true, 0));
        _columnsUsers.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsUsers.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0));
        _columnsUsers.put("providerAccounts", new TableInfo.Column("providerAccounts", "TEXT", false, 0));
        _columnsUsers.put("blockId", new TableInfo.Column("blockId", "TEXT", false, 0));
        _columnsUsers.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0));
        _columnsUsers.put("canDirectMessage", new TableInfo.Column("canDirectMessage", "INTEGER", true, 0));
        _columnsUsers.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsUsers.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0));
        _columnsUsers.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0));
        _columnsUsers.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0));
        _columnsUsers.put("linkedin", new TableInfo.Column("linkedin", "TEXT", false, 0));
        _columnsUsers.put("inviteUrl", new TableInfo.Column("inviteUrl", "TEXT", false, 0));
        _columnsUsers.put("billingCustomer", new TableInfo.Column("billingCustomer", "TEXT", false, 0));
        _columnsUsers.put("communityMembershipStatus", new TableInfo.Column("communityMembershipStatus", "TEXT", false, 0));
        _columnsUsers.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0));
        _columnsUsers.put("followId", new TableInfo.Column("followId", "TEXT", false, 0));
        _columnsUsers.put("followBlocked", new TableInfo.Column("followBlocked", "INTEGER", true, 0));
        _columnsUsers.put("termsOfServiceId", new TableInfo.Column("termsOfServiceId", "TEXT", false, 0));
        _columnsUsers.put("current", new TableInfo.Column("current", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(com.pelbetra.base.models.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // feed_banner_records has three columns: a not-null text id as sole key, and nullable
        // bannerId and userId with no foreign keys tying them to the other tables.
        final HashMap<String, TableInfo.Column> _columnsFeedBannerRecords = new HashMap<String, TableInfo.Column>(3);
        _columnsFeedBannerRecords.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFeedBannerRecords.put("bannerId", new TableInfo.Column("bannerId", "TEXT", false, 0));
        _columnsFeedBannerRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedBannerRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedBannerRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedBannerRecords = new TableInfo("feed_banner_records", _columnsFeedBannerRecords, _foreignKeysFeedBannerRecords, _indicesFeedBannerRecords);
        final TableInfo _existingFeedBannerRecords = TableInfo.read(_db, "feed_banner_records");
        if (! _infoFeedBannerRecords.equals(_existingFeedBannerRecords)) {
          throw new IllegalStateException("Migration didn't properly handle feed_banner_records(com.pelbetra.base.models.FeedBannerRecord).\n"
                  + " Expected:\n" + _infoFeedBannerRecords + "\n"
                  + " Found:\n" + _existingFeedBannerRecords);
        }
      }
    }, "185354afc2ef43402cdff52dc0108d71", "aa5c4e9bc2a5149feed93561a8410102");
    // The configuration carries the database name and the RoomOpenHelper callback; the factory
    // from the builder's configuration then makes the concrete helper, so the delegate logic works
    // with whichever factory was set.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to these three tables are reported to observers; a new entity table has to be
    // listed here as well as in createAllTables, or observers of it get no change notifications.
    return new InvalidationTracker(this, "communities", "users", "feed_banner_records");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries; the deletes and
    // VACUUM below can take a while.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so a failure part way rolls every table back;
      // with no foreign keys their order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `communities`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `feed_banner_records`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even when a delete throws: the full WAL checkpoint moves
      // logged pages into the main file, and the cursor is closed at once since only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if the caller wrapped this call in an outer
      // transaction, endTransaction only closed the inner level, inTransaction stays true and
      // VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CommunityDao communityDao() {
    // Double-checked lazy creation: the unlocked read returns an existing DAO cheaply, and the
    // second null check inside the lock stops two threads that both saw null from each building
    // one, so one CommunityDao_Impl exists per database instance.
    if (_communityDao != null) {
      return _communityDao;
    } else {
      synchronized(this) {
        if(_communityDao == null) {
          _communityDao = new CommunityDao_Impl(this);
        }
        return _communityDao;
      }
    }
  }

  @Override
  public UsersDao userDao() {
    if (_usersDao != null) {
      return _usersDao;
    } else {
      synchronized(this) {
        if(_usersDao == null) {
          _usersDao = new UsersDao_Impl(this);
        }
        return _usersDao;
      }
    }
  }

  @Override
  public FeedBannerRecordDao feedBannerRecordDao() {
    // Same pattern; all three accessors lock on this object, so first-time creation of one DAO
    // briefly blocks first-time creation of the others but never reads of ones already cached.
    if (_feedBannerRecordDao != null) {
      return _feedBannerRecordDao;
    } else {
      synchronized(this) {
        if(_feedBannerRecordDao == null) {
          _feedBannerRecordDao = new FeedBannerRecordDao_Impl(this);
        }
        return _feedBannerRecordDao;
      }
    }
  }
}
