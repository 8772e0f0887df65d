/*
 * Concrete Room implementation of FeedBannerRecordDao, built on one RoomDatabase and three
 * prepared-statement adapters for insert, delete and update. Each write method begins a
 * transaction, runs its adapter, marks the transaction successful and ends it in finally, so an
 * exception part-way rolls the write back. The one read binds the user id, copies column 0 of
 * every matching row into an array, then closes the cursor and releases the pooled query.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelbetra.base.models.FeedBannerRecord;

import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public class FeedBannerRecordDao_Impl extends FeedBannerRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFeedBannerRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFeedBannerRecord;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedBannerRecord;

  public FeedBannerRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert statement uses INSERT OR REPLACE, so writing a record whose id already exists
    // overwrites that row instead of failing.
    this.__insertionAdapterOfFeedBannerRecord = new EntityInsertionAdapter<FeedBannerRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feed_banner_records`(`id`,`bannerId`,`userId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBannerRecord value) {
        // Each field binds SQL NULL when it is null, so bindString is only ever called with a
        // value.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getBannerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBannerId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
      }
    };
    // Deletes match on id alone, so the passed record's bannerId and userId play no part.
    this.__deletionAdapterOfFeedBannerRecord = new EntityDeletionOrUpdateAdapter<FeedBannerRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feed_banner_records` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBannerRecord value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // The id is bound twice: parameter 1 sets the new id and parameter 4 selects the row, and both
    // come from value.id. For a record with id "a", the statement sets id = "a" WHERE id = "a", so
    // an update never moves a row to another key.
    this.__updateAdapterOfFeedBannerRecord = new EntityDeletionOrUpdateAdapter<FeedBannerRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `feed_banner_records` SET `id` = ?,`bannerId` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBannerRecord value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getBannerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBannerId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
      }
    };
  }

  @Override
  public long insert(final FeedBannerRecord model) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfFeedBannerRecord.insertAndReturnId(model);
      // If setTransactionSuccessful is not reached, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FeedBannerRecord> model) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so an exception leaves none of them written. The returned
      // ids follow the list order.
      long[] _result = __insertionAdapterOfFeedBannerRecord.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long storeDismissedRecord(final FeedBannerRecord feedBannerRecord) {
    __db.beginTransaction();
    try {
      // This uses the same statement as insert, so storing a record with an existing id replaces
      // it.
      long _result = __insertionAdapterOfFeedBannerRecord.insertAndReturnId(feedBannerRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final FeedBannerRecord model) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has this id.
      _total +=__deletionAdapterOfFeedBannerRecord.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final Collection<FeedBannerRecord> model) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per record and sums the counts.
      _total +=__deletionAdapterOfFeedBannerRecord.handleMultiple(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedBannerRecord model) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFeedBannerRecord.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String[] listDismissedBannerIds(String userId) {
    final String _sql = "SELECT bannerId FROM `feed_banner_records` WHERE userId = ?";
    // acquire takes a query object from Room's shared pool, and the release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL. Because = never matches NULL in SQL, the result is then an empty
    // array.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The array is sized from the row count before reading, so each row fills the next slot.
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is bannerId, the only selected column, and a NULL value goes into the array as
        // null.
        _item = _cursor.getString(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
