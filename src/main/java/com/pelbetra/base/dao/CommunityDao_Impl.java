/*
 * Maps Community objects to rows of the SQLite `communities` table with Room and back again, one
 * column per property, 32 in all. The constructor builds one reusable query object per write, and
 * the public methods only bind values and run those objects. Nested values such as the icon,
 * translations, maps, menu items and billing data are stored as strings through Converters,
 * booleans as 1 or 0, and termsUpdatedAt as a long. Each read rebuilds a Community setter by
 * setter from a cursor. The current flag is reset in bulk by clearCurrentCommunities, and every
 * current-community read takes a single flagged row.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed data access for the `communities` table. Every write runs in its own transaction;
 * the list read is a Flowable that re-queries whenever `communities` changes, and the single-row
 * reads run once on subscribe.
 */
@SuppressWarnings("unchecked")
public class CommunityDao_Impl extends CommunityDao
{
    /**
     * The database that every transaction and every cursor query in this class runs against; all
     * adapters and shared statements below are built on the same instance.
     */
    private final RoomDatabase db;

    /**
     * Produces and binds the INSERT OR REPLACE behind insert and insertAll. A new Community column
     * must be added both to its SQL text and to its bind order, at the same index.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCommunity;

    /**
     * Deletes by id alone: the bind step reads only the id of the passed Community, so all other
     * fields may differ from the stored row.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommunity;

    /**
     * Rewrites all 32 columns of the row whose id equals the passed object's id. It never inserts,
     * so a Community that is not stored yet leaves the table unchanged.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCommunity;

    /**
     * Reusable compiled DELETE for delete(String). Each call acquires it and releases it
     * afterwards, so repeated deletes share one statement instead of compiling a new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Reusable compiled UPDATE behind clearCurrentCommunities. Like the delete statement it is
     * acquired and released around each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCurrentCommunities;

    /**
     * Only creates the query objects. No SQL runs here, and each statement executes only when one
     * of the DAO methods below uses it.
     */
    public CommunityDao_Impl(RoomDatabase __db)
    {
        this.db = __db;
        // The column list and the bind indexes follow the `communities` table of
        // LanteniaDatabase_Impl, in the same order.
        this.__insertionAdapterOfCommunity = new EntityInsertionAdapter<Community>(__db)
        {
            // OR REPLACE means a clash on any unique constraint of the table removes the old row
            // and stores the new one instead of failing. Insert therefore works as an upsert for a
            // Community that is already stored.
            @Override
            public String createQuery()
            {
                return "INSERT OR REPLACE INTO `communities`(`id`,`name`,`description`,`accentColorHex`,`icon`,`translations`,`assets`,`termsUpdatedAt`,`open`,`multi`,`forcedTermsOfService`,`integrations`,`routes`,`menuItems`,`androidAppId`,`socialSharing`,`newMemberNotifications`,`allowVerifiedUsers`,`brandless`,`hasGroup`,`helpCenterUrl`,`marketingUrl`,`domain`,`slug`,`ancestry`,`ancestryDepth`,`saml`,`billingCustomer`,`billingCommunitySetting`,`customFields`,`customFieldsVersion`,`current`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds values in the column order of the INSERT above, starting at index 1. Nullable
            // strings and converter results that come back null are bound as NULL, and
            // primitive-derived values are always bound.
            @Override
            public void bind(SupportSQLiteStatement stmt, Community value)
            {
                // The id is read from the public field directly, while every other column goes
                // through a getter. A null id is bound as NULL rather than skipped, so the
                // placeholder count always stays at 32.
                if (value.id == null)
                {
                    stmt.bindNull(1);
                }
                else
                {
                    stmt.bindString(1, value.id);
                }
                if (value.getName() == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getAccentColorHex() == null)
                {
                    stmt.bindNull(4);
                }
                else
                {
                    stmt.bindString(4, value.getAccentColorHex());
                }
                // The icon object is turned into a string by Converters.fromMediaAsset. The same
                // converter pair must reverse it in every read below, or icons would not survive a
                // round trip.
                final String _tmp;
                _tmp = Converters.fromMediaAsset(value.getIcon());
                if (_tmp == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, _tmp);
                }
                final String _tmp_1;
                // Translations and the assets of column 7 each have their own converter. A null
                // result from either stores NULL, which the matching to-converter receives again
                // on read.
                _tmp_1 = Converters.fromTranslations(value.getTranslations());
                if (_tmp_1 == null)
                {
                    stmt.bindNull(6);
                }
                else
                {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = Converters.fromAssets(value.getAssets());
                if (_tmp_2 == null)
                {
                    stmt.bindNull(7);
                }
                else
                {
                    stmt.bindString(7, _tmp_2);
                }
                // The date is stored as a primitive long from Converters.longFromDateTime, so
                // column 8 is never bound NULL. The reads reverse it with
                // Converters.dateTimeFromLong.
                final long _tmp_3;
                _tmp_3 = Converters.longFromDateTime(value.getTermsUpdatedAt());
                stmt.bindLong(8, _tmp_3);
                // Booleans are stored as integers, true as 1 and false as 0. For example, isOpen()
                // returning true puts 1 in column 9, and the reads turn any nonzero value back
                // into true.
                final int _tmp_4;
                _tmp_4 = value.isOpen() ? 1 : 0;
                stmt.bindLong(9, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isMulti() ? 1 : 0;
                stmt.bindLong(10, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.hasForcedTermsOfService() ? 1 : 0;
                stmt.bindLong(11, _tmp_6);
                final String _tmp_7;
                // Integrations, routes and the saml value of column 27 all share
                // Converters.fromStringMap. The reads decode all three with the matching
                // toStringMap.
                _tmp_7 = Converters.fromStringMap(value.getIntegrations());
                if (_tmp_7 == null)
                {
                    stmt.bindNull(12);
                }
                else
                {
                    stmt.bindString(12, _tmp_7);
                }
                final String _tmp_8;
                _tmp_8 = Converters.fromStringMap(value.getRoutes());
                if (_tmp_8 == null)
                {
                    stmt.bindNull(13);
                }
                else
                {
                    stmt.bindString(13, _tmp_8);
                }
                final String _tmp_9;
                // The menu items list has its own string converter. Its output lands in column 14,
                // between the routes map and the Android app id.
                _tmp_9 = Converters.fromMenuItems(value.getMenuItems());
                if (_tmp_9 == null)
                {
                    stmt.bindNull(14);
                }
                else
                {
                    stmt.bindString(14, _tmp_9);
                }
                // The Android app id is a plain string column and needs no converter; a null
                // getter value stores NULL.
                if (value.getAndroidAppId() == null)
                {
                    stmt.bindNull(15);
                }
                else
                {
                    stmt.bindString(15, value.getAndroidAppId());
                }
                // Columns 16 to 20 hold five flags stored the same 1-or-0 way as open and multi.
                // Their order here must match the column list in the INSERT text.
                final int _tmp_10;
                _tmp_10 = value.getSocialSharing() ? 1 : 0;
                stmt.bindLong(16, _tmp_10);
                final int _tmp_11;
                _tmp_11 = value.getNewMemberNotifications() ? 1 : 0;
                stmt.bindLong(17, _tmp_11);
                final int _tmp_12;
                _tmp_12 = value.getAllowVerifiedUsers() ? 1 : 0;
                stmt.bindLong(18, _tmp_12);
                final int _tmp_13;
                _tmp_13 = value.isBrandless() ? 1 : 0;
                stmt.bindLong(19, _tmp_13);
                final int _tmp_14;
                _tmp_14 = value.getHasGroup() ? 1 : 0;
                stmt.bindLong(20, _tmp_14);
                // The help center URL, marketing URL, domain, slug and ancestry are plain nullable
                // strings in columns 21 to 25.
                if (value.getHelpCenterUrl() == null)
                {
                    stmt.bindNull(21);
                }
                else
                {
                    stmt.bindString(21, value.getHelpCenterUrl());
                }
                if (value.getMarketingUrl() == null)
                {
                    stmt.bindNull(22);
                }
                else
                {
                    stmt.bindString(22, value.getMarketingUrl());
                }
                if (value.getDomain() == null)
                {
                    stmt.bindNull(23);
                }
                else
                {
                    stmt.bindString(23, value.getDomain());
                }
                if (value.getSlug() == null)
                {
                    stmt.bindNull(24);
                }
                else
                {
                    stmt.bindString(24, value.getSlug());
                }
                if (value.getAncestry() == null)
                {
                    stmt.bindNull(25);
                }
                else
                {
                    stmt.bindString(25, value.getAncestry());
                }
                // The ancestry depth has no null branch: the getter's value is always bound with
                // bindLong into column 26.
                stmt.bindLong(26, value.getAncestryDepth());
                final String _tmp_15;
                _tmp_15 = Converters.fromStringMap(value.getSaml());
                if (_tmp_15 == null)
                {
                    stmt.bindNull(27);
                }
                else
                {
                    stmt.bindString(27, _tmp_15);
                }
                final String _tmp_16;
                // The billing customer and the billing community setting each pass through their
                // own converter into columns 28 and 29.
                _tmp_16 = Converters.fromCustomer(value.getBillingCustomer());
                if (_tmp_16 == null)
                {
                    stmt.bindNull(28);
                }
                else
                {
                    stmt.bindString(28, _tmp_16);
                }
                final String _tmp_17;
                _tmp_17 = Converters.fromCommunitySetting(value.getBillingCommunitySetting());
                if (_tmp_17 == null)
                {
                    stmt.bindNull(29);
                }
                else
                {
                    stmt.bindString(29, _tmp_17);
                }
                final String _tmp_18;
                // Custom fields are converted to one string in column 30. Column 31 keeps their
                // version as a separate plain string next to them.
                _tmp_18 = Converters.fromCustomField(value.getCustomFields());
                if (_tmp_18 == null)
                {
                    stmt.bindNull(30);
                }
                else
                {
                    stmt.bindString(30, _tmp_18);
                }
                if (value.getCustomFieldsVersion() == null)
                {
                    stmt.bindNull(31);
                }
                else
                {
                    stmt.bindString(31, value.getCustomFieldsVersion());
                }
                // Column 32 is the flag that the current-community reads filter on with current =
                // 1 and that clearCurrentCommunities resets. A Community saved with isCurrent()
                // true becomes a candidate for those reads.
                final int _tmp_19;
                _tmp_19 = value.isCurrent() ? 1 : 0;
                stmt.bindLong(32, _tmp_19);
            }
        };
        this.__deletionAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db)
        {
            @Override
            public String createQuery()
            {
                // Matches on id alone, so deleting a Community copy with stale fields still
                // removes the stored row.
                return "DELETE FROM `communities` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Community value)
            {
                // A null id binds NULL, and since `id = NULL` is never true in SQL, such a
                // Community deletes nothing and the count stays 0.
                if (value.id == null)
                {
                    stmt.bindNull(1);
                }
                else
                {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__updateAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db)
        {
            @Override
            public String createQuery()
            {
                // The SET list also writes the id, with the same value that the WHERE placeholder
                // 33 matches, so the key never changes. OR REPLACE lets a clash with another row's
                // unique value drop that other row instead of aborting the update.
                return "UPDATE OR REPLACE `communities` SET `id` = ?,`name` = ?,`description` = ?,`accentColorHex` = ?,`icon` = ?,`translations` = ?,`assets` = ?,`termsUpdatedAt` = ?,`open` = ?,`multi` = ?,`forcedTermsOfService` = ?,`integrations` = ?,`routes` = ?,`menuItems` = ?,`androidAppId` = ?,`socialSharing` = ?,`newMemberNotifications` = ?,`allowVerifiedUsers` = ?,`brandless` = ?,`hasGroup` = ?,`helpCenterUrl` = ?,`marketingUrl` = ?,`domain` = ?,`slug` = ?,`ancestry` = ?,`ancestryDepth` = ?,`saml` = ?,`billingCustomer` = ?,`billingCommunitySetting` = ?,`customFields` = ?,`customFieldsVersion` = ?,`current` = ? WHERE `id` = ?";
            }

            // Indexes 1 to 32 are bound exactly as the insert adapter binds them, then the id is
            // repeated at index 33 for the WHERE clause. Both binders must change together, or an
            // updated row would read back differently from an inserted one.
            @Override
            public void bind(SupportSQLiteStatement stmt, Community value)
            {
                if (value.id == null)
                {
                    stmt.bindNull(1);
                }
                else
                {
                    stmt.bindString(1, value.id);
                }
                if (value.getName() == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getAccentColorHex() == null)
                {
                    stmt.bindNull(4);
                }
                else
                {
                    stmt.bindString(4, value.getAccentColorHex());
                }
                // Same icon conversion as in the insert binder, so an updated row decodes the same
                // way in the reads.
                final String _tmp;
                _tmp = Converters.fromMediaAsset(value.getIcon());
                if (_tmp == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromTranslations(value.getTranslations());
                if (_tmp_1 == null)
                {
                    stmt.bindNull(6);
                }
                else
                {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = Converters.fromAssets(value.getAssets());
                if (_tmp_2 == null)
                {
                    stmt.bindNull(7);
                }
                else
                {
                    stmt.bindString(7, _tmp_2);
                }
                // As in the insert, the date becomes a never-null long in column 8.
                final long _tmp_3;
                _tmp_3 = Converters.longFromDateTime(value.getTermsUpdatedAt());
                stmt.bindLong(8, _tmp_3);
                // The flags of columns 9 to 11 use the same 1-or-0 encoding as the insert binder.
                final int _tmp_4;
                _tmp_4 = value.isOpen() ? 1 : 0;
                stmt.bindLong(9, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isMulti() ? 1 : 0;
                stmt.bindLong(10, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.hasForcedTermsOfService() ? 1 : 0;
                stmt.bindLong(11, _tmp_6);
                final String _tmp_7;
                _tmp_7 = Converters.fromStringMap(value.getIntegrations());
                if (_tmp_7 == null)
                {
                    stmt.bindNull(12);
                }
                else
                {
                    stmt.bindString(12, _tmp_7);
                }
                final String _tmp_8;
                _tmp_8 = Converters.fromStringMap(value.getRoutes());
                if (_tmp_8 == null)
                {
                    stmt.bindNull(13);
                }
                else
                {
                    stmt.bindString(13, _tmp_8);
                }
                final String _tmp_9;
                _tmp_9 = Converters.fromMenuItems(value.getMenuItems());
                if (_tmp_9 == null)
                {
                    stmt.bindNull(14);
                }
                else
                {
                    stmt.bindString(14, _tmp_9);
                }
                if (value.getAndroidAppId() == null)
                {
                    stmt.bindNull(15);
                }
                else
                {
                    stmt.bindString(15, value.getAndroidAppId());
                }
                // Columns 16 to 20 keep the insert binder's flag order.
                final int _tmp_10;
                _tmp_10 = value.getSocialSharing() ? 1 : 0;
                stmt.bindLong(16, _tmp_10);
                final int _tmp_11;
                _tmp_11 = value.getNewMemberNotifications() ? 1 : 0;
                stmt.bindLong(17, _tmp_11);
                final int _tmp_12;
                _tmp_12 = value.getAllowVerifiedUsers() ? 1 : 0;
                stmt.bindLong(18, _tmp_12);
                final int _tmp_13;
                _tmp_13 = value.isBrandless() ? 1 : 0;
                stmt.bindLong(19, _tmp_13);
                final int _tmp_14;
                _tmp_14 = value.getHasGroup() ? 1 : 0;
                stmt.bindLong(20, _tmp_14);
                if (value.getHelpCenterUrl() == null)
                {
                    stmt.bindNull(21);
                }
                else
                {
                    stmt.bindString(21, value.getHelpCenterUrl());
                }
                if (value.getMarketingUrl() == null)
                {
                    stmt.bindNull(22);
                }
                else
                {
                    stmt.bindString(22, value.getMarketingUrl());
                }
                if (value.getDomain() == null)
                {
                    stmt.bindNull(23);
                }
                else
                {
                    stmt.bindString(23, value.getDomain());
                }
                if (value.getSlug() == null)
                {
                    stmt.bindNull(24);
                }
                else
                {
                    stmt.bindString(24, value.getSlug());
                }
                if (value.getAncestry() == null)
                {
                    stmt.bindNull(25);
                }
                else
                {
                    stmt.bindString(25, value.getAncestry());
                }
                // The ancestry depth is again bound unconditionally into column 26.
                stmt.bindLong(26, value.getAncestryDepth());
                final String _tmp_15;
                _tmp_15 = Converters.fromStringMap(value.getSaml());
                if (_tmp_15 == null)
                {
                    stmt.bindNull(27);
                }
                else
                {
                    stmt.bindString(27, _tmp_15);
                }
                final String _tmp_16;
                // Billing data is converted into columns 28 and 29 as in the insert.
                _tmp_16 = Converters.fromCustomer(value.getBillingCustomer());
                if (_tmp_16 == null)
                {
                    stmt.bindNull(28);
                }
                else
                {
                    stmt.bindString(28, _tmp_16);
                }
                final String _tmp_17;
                _tmp_17 = Converters.fromCommunitySetting(value.getBillingCommunitySetting());
                if (_tmp_17 == null)
                {
                    stmt.bindNull(29);
                }
                else
                {
                    stmt.bindString(29, _tmp_17);
                }
                final String _tmp_18;
                _tmp_18 = Converters.fromCustomField(value.getCustomFields());
                if (_tmp_18 == null)
                {
                    stmt.bindNull(30);
                }
                else
                {
                    stmt.bindString(30, _tmp_18);
                }
                if (value.getCustomFieldsVersion() == null)
                {
                    stmt.bindNull(31);
                }
                else
                {
                    stmt.bindString(31, value.getCustomFieldsVersion());
                }
                // Writing isCurrent() here means an update can set or clear the current flag of
                // one row without touching the others.
                final int _tmp_19;
                _tmp_19 = value.isCurrent() ? 1 : 0;
                stmt.bindLong(32, _tmp_19);
                // Index 33 is the WHERE id. With a null id no row matches, and update returns 0.
                if (value.id == null)
                {
                    stmt.bindNull(33);
                }
                else
                {
                    stmt.bindString(33, value.id);
                }
            }
        };
        // Shared delete keyed on a bare id string, for callers that have no Community object at
        // hand.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                final String _query = "DELETE FROM `communities` WHERE id = ?";
                return _query;
            }
        };
        // Shared statement that unflags every current row in one write.
        this.__preparedStmtOfClearCurrentCommunities = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                // WHERE current = 1 limits the write to rows that are flagged, so rows already at
                // 0 are not touched. The number of affected rows equals the number of rows
                // unflagged.
                final String _query = "UPDATE `communities` SET current = 0 WHERE current = 1";
                return _query;
            }
        };
    }

    /**
     * Returns the rowid SQLite reports for the stored row, not the Community's string id.
     */
    @Override
    public long insert(Community community)
    {
        // The transaction is opened before the try so that the finally always has a transaction to
        // end, whether the insert succeeds or throws.
        db.beginTransaction();
        try
        {
            long _result = this.__insertionAdapterOfCommunity.insertAndReturnId(community);
            // Reached only when the insert did not throw. If it throws, this step is skipped and
            // the endTransaction in the finally rolls the insert back.
            db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * All list elements go in under one transaction: if any insert throws, none of the list is
     * kept. The returned array holds one rowid per element, in list order.
     */
    @Override
    public long[] insertAll(List<Community> communities)
    {
        db.beginTransaction();
        try
        {
            long[] _result = this.__insertionAdapterOfCommunity.insertAndReturnIdsArray(communities);
            db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Community community)
    {
        // Starts at 0 and adds the rows removed, so deleting a Community that is not stored
        // returns 0.
        int _total = 0;
        db.beginTransaction();
        try
        {
            _total += this.__deletionAdapterOfCommunity.handle(community);
            db.setTransactionSuccessful();
            return _total;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Removes each Community by id inside one transaction and returns the summed count. For
     * example, two stored communities plus one unknown one gives 2.
     */
    @Override
    public int deleteAll(Collection<Community> communities)
    {
        int _total = 0;
        db.beginTransaction();
        try
        {
            _total += this.__deletionAdapterOfCommunity.handleMultiple(communities);
            db.setTransactionSuccessful();
            return _total;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed, 1 when the id exists and 0 otherwise. Unlike insert, it
     * never creates a row.
     */
    @Override
    public int update(Community community)
    {
        int _total = 0;
        db.beginTransaction();
        try
        {
            _total += this.__updateAdapterOfCommunity.handle(community);
            db.setTransactionSuccessful();
            return _total;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Deletes by a raw id and returns the count from executeUpdateDelete. The count is 0 when no
     * row has that id, and also when id is null because `id = NULL` matches nothing.
     */
    @Override
    public int delete(String id)
    {
        // The statement is acquired before the transaction begins and released after it ends in
        // the finally. It therefore goes back for reuse even when execution throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        db.beginTransaction();
        try
        {
            // The query has a single placeholder, so the id always goes to index 1.
            int _argIndex = 1;
            if (id == null)
            {
                _stmt.bindNull(_argIndex);
            }
            else
            {
                _stmt.bindString(_argIndex, id);
            }
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            db.endTransaction();
            // Released only after endTransaction, so the shared statement is never handed to
            // another caller while this transaction still uses it.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Package-private, so only code in this package can reset the flags. The count of changed rows
     * is not returned to the caller.
     */
    @Override
    void clearCurrentCommunities()
    {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearCurrentCommunities.acquire();
        db.beginTransaction();
        try
        {
            // Runs the bulk UPDATE; its affected-row count is discarded.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
            this.__preparedStmtOfClearCurrentCommunities.release(_stmt);
        }
    }

    /**
     * The id is bound when findById is called, but the SELECT runs each time the Maybe is
     * subscribed, on the subscribing thread. When no row matches, call() returns null, and
     * Maybe.fromCallable turns that into completion without a value.
     */
    @Override
    public Maybe<Community> findById(String id)
    {
        final String _sql = "SELECT * FROM `communities` WHERE id = ? LIMIT 1";
        // Takes a pooled query object sized for one argument. It is released in finalize below
        // rather than after the query, because the Maybe may be subscribed more than once and each
        // subscription needs the bound id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null)
        {
            // A null id binds NULL, which matches no row, so the Maybe completes empty.
            _statement.bindNull(_argIndex);
        }
        else
        {
            _statement.bindString(_argIndex, id);
        }
        return Maybe.fromCallable(new Callable<Community>()
        {
            @Override
            public Community call() throws Exception
            {
                // The cursor is closed in the finally even when reading or converting a column
                // throws, and such a throw fails the Maybe with that error.
                final Cursor _cursor = db.query(_statement);
                try
                {
                    // Columns are found by name, not position. getColumnIndexOrThrow throws if the
                    // table lacks one, for example after a column is renamed without updating this
                    // lookup.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfAccentColorHex = _cursor.getColumnIndexOrThrow("accentColorHex");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfTranslations = _cursor.getColumnIndexOrThrow("translations");
                    final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
                    final int _cursorIndexOfTermsUpdatedAt = _cursor.getColumnIndexOrThrow("termsUpdatedAt");
                    final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
                    final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
                    final int _cursorIndexOfForcedTermsOfService = _cursor.getColumnIndexOrThrow("forcedTermsOfService");
                    final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
                    final int _cursorIndexOfRoutes = _cursor.getColumnIndexOrThrow("routes");
                    final int _cursorIndexOfMenuItems = _cursor.getColumnIndexOrThrow("menuItems");
                    final int _cursorIndexOfAndroidAppId = _cursor.getColumnIndexOrThrow("androidAppId");
                    final int _cursorIndexOfSocialSharing = _cursor.getColumnIndexOrThrow("socialSharing");
                    final int _cursorIndexOfNewMemberNotifications = _cursor.getColumnIndexOrThrow("newMemberNotifications");
                    final int _cursorIndexOfAllowVerifiedUsers = _cursor.getColumnIndexOrThrow("allowVerifiedUsers");
                    final int _cursorIndexOfBrandless = _cursor.getColumnIndexOrThrow("brandless");
                    final int _cursorIndexOfHasGroup = _cursor.getColumnIndexOrThrow("hasGroup");
                    final int _cursorIndexOfHelpCenterUrl = _cursor.getColumnIndexOrThrow("helpCenterUrl");
                    final int _cursorIndexOfMarketingUrl = _cursor.getColumnIndexOrThrow("marketingUrl");
                    final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
                    final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
                    final int _cursorIndexOfAncestry = _cursor.getColumnIndexOrThrow("ancestry");
                    final int _cursorIndexOfAncestryDepth = _cursor.getColumnIndexOrThrow("ancestryDepth");
                    final int _cursorIndexOfSaml = _cursor.getColumnIndexOrThrow("saml");
                    final int _cursorIndexOfBillingCustomer = _cursor.getColumnIndexOrThrow("billingCustomer");
                    final int _cursorIndexOfBillingCommunitySetting = _cursor.getColumnIndexOrThrow("billingCommunitySetting");
                    final int _cursorIndexOfCustomFields = _cursor.getColumnIndexOrThrow("customFields");
                    final int _cursorIndexOfCustomFieldsVersion = _cursor.getColumnIndexOrThrow("customFieldsVersion");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    final Community _result;
                    // LIMIT 1 yields at most one row. moveToFirst returns false on an empty
                    // result, which leads to the null branch below.
                    if (_cursor.moveToFirst())
                    {
                        _result = new Community();
                        final String _tmpId;
                        // The id is assigned to the public field, matching how the binders read
                        // it, while the other columns go through setters.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _result.id = _tmpId;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.setDescription(_tmpDescription);
                        final String _tmpAccentColorHex;
                        _tmpAccentColorHex = _cursor.getString(_cursorIndexOfAccentColorHex);
                        _result.setAccentColorHex(_tmpAccentColorHex);
                        final String _tmp;
                        // Reverses the insert's fromMediaAsset. A NULL column is handed to the
                        // converter as it comes from the cursor.
                        _tmp = _cursor.getString(_cursorIndexOfIcon);
                        _result.setIcon(Converters.toMediaAsset(_tmp));
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTranslations);
                        _result.setTranslations(Converters.toTranslations(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
                        _result.setAssets(Converters.toAssets(_tmp_2));
                        final long _tmp_3;
                        // Reverses longFromDateTime: the stored long is passed to dateTimeFromLong
                        // to rebuild the terms date.
                        _tmp_3 = _cursor.getLong(_cursorIndexOfTermsUpdatedAt);
                        _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_tmp_3));
                        final boolean _tmpOpen;
                        final int _tmp_4;
                        // Any nonzero integer reads as true. A stored 1 gives true and a stored 0
                        // gives false, mirroring the 1-or-0 binding.
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOpen);
                        _tmpOpen = _tmp_4 != 0;
                        _result.setOpen(_tmpOpen);
                        final boolean _tmpMulti;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfMulti);
                        _tmpMulti = _tmp_5 != 0;
                        _result.setMulti(_tmpMulti);
                        final boolean _tmpForcedTermsOfService;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfForcedTermsOfService);
                        _tmpForcedTermsOfService = _tmp_6 != 0;
                        _result.setForcedTermsOfService(_tmpForcedTermsOfService);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfIntegrations);
                        // Integrations, routes and saml all come back through toStringMap, the
                        // reverse of fromStringMap.
                        _result.setIntegrations(Converters.toStringMap(_tmp_7));
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfRoutes);
                        _result.setRoutes(Converters.toStringMap(_tmp_8));
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfMenuItems);
                        _result.setMenuItems(Converters.toMenuItems(_tmp_9));
                        final String _tmpAndroidAppId;
                        _tmpAndroidAppId = _cursor.getString(_cursorIndexOfAndroidAppId);
                        _result.setAndroidAppId(_tmpAndroidAppId);
                        final boolean _tmpSocialSharing;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfSocialSharing);
                        _tmpSocialSharing = _tmp_10 != 0;
                        _result.setSocialSharing(_tmpSocialSharing);
                        final boolean _tmpNewMemberNotifications;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfNewMemberNotifications);
                        _tmpNewMemberNotifications = _tmp_11 != 0;
                        _result.setNewMemberNotifications(_tmpNewMemberNotifications);
                        final boolean _tmpAllowVerifiedUsers;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfAllowVerifiedUsers);
                        _tmpAllowVerifiedUsers = _tmp_12 != 0;
                        _result.setAllowVerifiedUsers(_tmpAllowVerifiedUsers);
                        final boolean _tmpBrandless;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfBrandless);
                        _tmpBrandless = _tmp_13 != 0;
                        _result.setBrandless(_tmpBrandless);
                        final boolean _tmpHasGroup;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfHasGroup);
                        _tmpHasGroup = _tmp_14 != 0;
                        _result.setHasGroup(_tmpHasGroup);
                        final String _tmpHelpCenterUrl;
                        _tmpHelpCenterUrl = _cursor.getString(_cursorIndexOfHelpCenterUrl);
                        _result.setHelpCenterUrl(_tmpHelpCenterUrl);
                        final String _tmpMarketingUrl;
                        _tmpMarketingUrl = _cursor.getString(_cursorIndexOfMarketingUrl);
                        _result.setMarketingUrl(_tmpMarketingUrl);
                        final String _tmpDomain;
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                        _result.setDomain(_tmpDomain);
                        final String _tmpSlug;
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        _result.setSlug(_tmpSlug);
                        final String _tmpAncestry;
                        _tmpAncestry = _cursor.getString(_cursorIndexOfAncestry);
                        _result.setAncestry(_tmpAncestry);
                        final int _tmpAncestryDepth;
                        // The ancestry depth is read back as an int, although the binders stored
                        // it with bindLong.
                        _tmpAncestryDepth = _cursor.getInt(_cursorIndexOfAncestryDepth);
                        _result.setAncestryDepth(_tmpAncestryDepth);
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfSaml);
                        _result.setSaml(Converters.toStringMap(_tmp_15));
                        final String _tmp_16;
                        _tmp_16 = _cursor.getString(_cursorIndexOfBillingCustomer);
                        _result.setBillingCustomer(Converters.toCustomer(_tmp_16));
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfBillingCommunitySetting);
                        _result.setBillingCommunitySetting(Converters.toCommunitySetting(_tmp_17));
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfCustomFields);
                        _result.setCustomFields(Converters.toCustomField(_tmp_18));
                        final String _tmpCustomFieldsVersion;
                        _tmpCustomFieldsVersion = _cursor.getString(_cursorIndexOfCustomFieldsVersion);
                        _result.setCustomFieldsVersion(_tmpCustomFieldsVersion);
                        final boolean _tmpCurrent;
                        final int _tmp_19;
                        _tmp_19 = _cursor.getInt(_cursorIndexOfCurrent);
                        // Restores the current flag, so a Community found by id also reports
                        // whether it is the flagged one.
                        _tmpCurrent = _tmp_19 != 0;
                        _result.setCurrent(_tmpCurrent);
                    }
                    else
                    {
                        // No row gives null, which Maybe.fromCallable turns into an empty
                        // completion rather than an error.
                        _result = null;
                    }
                    return _result;
                }
                finally
                {
                    _cursor.close();
                }
            }

            // Runs when the callable is garbage-collected and returns the pooled query. Until
            // then, every resubscription reuses the same bound id.
            @Override
            protected void finalize()
            {
                _statement.release();
            }
        });
    }

    /**
     * Same row mapping as findById, but keyed on slug. If several rows share a slug, LIMIT 1
     * returns one of them, and without ORDER BY SQLite does not define which.
     */
    @Override
    public Maybe<Community> findBySlug(String slug)
    {
        final String _sql = "SELECT * FROM `communities` WHERE slug = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null slug binds NULL, which never equals a stored slug, so the Maybe completes empty.
        if (slug == null)
        {
            _statement.bindNull(_argIndex);
        }
        else
        {
            _statement.bindString(_argIndex, slug);
        }
        return Maybe.fromCallable(new Callable<Community>()
        {
            @Override
            public Community call() throws Exception
            {
                // The query runs on each subscription. The cursor is closed in the finally
                // whatever happens while mapping.
                final Cursor _cursor = db.query(_statement);
                try
                {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfAccentColorHex = _cursor.getColumnIndexOrThrow("accentColorHex");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfTranslations = _cursor.getColumnIndexOrThrow("translations");
                    final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
                    final int _cursorIndexOfTermsUpdatedAt = _cursor.getColumnIndexOrThrow("termsUpdatedAt");
                    final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
                    final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
                    final int _cursorIndexOfForcedTermsOfService = _cursor.getColumnIndexOrThrow("forcedTermsOfService");
                    final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
                    final int _cursorIndexOfRoutes = _cursor.getColumnIndexOrThrow("routes");
                    final int _cursorIndexOfMenuItems = _cursor.getColumnIndexOrThrow("menuItems");
                    final int _cursorIndexOfAndroidAppId = _cursor.getColumnIndexOrThrow("androidAppId");
                    final int _cursorIndexOfSocialSharing = _cursor.getColumnIndexOrThrow("socialSharing");
                    final int _cursorIndexOfNewMemberNotifications = _cursor.getColumnIndexOrThrow("newMemberNotifications");
                    final int _cursorIndexOfAllowVerifiedUsers = _cursor.getColumnIndexOrThrow("allowVerifiedUsers");
                    final int _cursorIndexOfBrandless = _cursor.getColumnIndexOrThrow("brandless");
                    final int _cursorIndexOfHasGroup = _cursor.getColumnIndexOrThrow("hasGroup");
                    final int _cursorIndexOfHelpCenterUrl = _cursor.getColumnIndexOrThrow("helpCenterUrl");
                    final int _cursorIndexOfMarketingUrl = _cursor.getColumnIndexOrThrow("marketingUrl");
                    final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
                    final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
                    final int _cursorIndexOfAncestry = _cursor.getColumnIndexOrThrow("ancestry");
                    final int _cursorIndexOfAncestryDepth = _cursor.getColumnIndexOrThrow("ancestryDepth");
                    final int _cursorIndexOfSaml = _cursor.getColumnIndexOrThrow("saml");
                    final int _cursorIndexOfBillingCustomer = _cursor.getColumnIndexOrThrow("billingCustomer");
                    final int _cursorIndexOfBillingCommunitySetting = _cursor.getColumnIndexOrThrow("billingCommunitySetting");
                    final int _cursorIndexOfCustomFields = _cursor.getColumnIndexOrThrow("customFields");
                    final int _cursorIndexOfCustomFieldsVersion = _cursor.getColumnIndexOrThrow("customFieldsVersion");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    final Community _result;
                    // An empty result skips the mapping and returns null, so the Maybe completes
                    // without a value.
                    if (_cursor.moveToFirst())
                    {
                        _result = new Community();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _result.id = _tmpId;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.setDescription(_tmpDescription);
                        final String _tmpAccentColorHex;
                        _tmpAccentColorHex = _cursor.getString(_cursorIndexOfAccentColorHex);
                        _result.setAccentColorHex(_tmpAccentColorHex);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfIcon);
                        _result.setIcon(Converters.toMediaAsset(_tmp));
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTranslations);
                        _result.setTranslations(Converters.toTranslations(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
                        _result.setAssets(Converters.toAssets(_tmp_2));
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_cursorIndexOfTermsUpdatedAt);
                        _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_tmp_3));
                        final boolean _tmpOpen;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOpen);
                        _tmpOpen = _tmp_4 != 0;
                        _result.setOpen(_tmpOpen);
                        final boolean _tmpMulti;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfMulti);
                        _tmpMulti = _tmp_5 != 0;
                        _result.setMulti(_tmpMulti);
                        final boolean _tmpForcedTermsOfService;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfForcedTermsOfService);
                        _tmpForcedTermsOfService = _tmp_6 != 0;
                        _result.setForcedTermsOfService(_tmpForcedTermsOfService);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfIntegrations);
                        _result.setIntegrations(Converters.toStringMap(_tmp_7));
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfRoutes);
                        _result.setRoutes(Converters.toStringMap(_tmp_8));
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfMenuItems);
                        // The slug lookup rebuilds menu items, billing data and custom fields
                        // through the same converters as findById, so both lookups return
                        // identical objects for the same row.
                        _result.setMenuItems(Converters.toMenuItems(_tmp_9));
                        final String _tmpAndroidAppId;
                        _tmpAndroidAppId = _cursor.getString(_cursorIndexOfAndroidAppId);
                        _result.setAndroidAppId(_tmpAndroidAppId);
                        final boolean _tmpSocialSharing;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfSocialSharing);
                        _tmpSocialSharing = _tmp_10 != 0;
                        _result.setSocialSharing(_tmpSocialSharing);
                        final boolean _tmpNewMemberNotifications;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfNewMemberNotifications);
                        _tmpNewMemberNotifications = _tmp_11 != 0;
                        _result.setNewMemberNotifications(_tmpNewMemberNotifications);
                        final boolean _tmpAllowVerifiedUsers;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfAllowVerifiedUsers);
                        _tmpAllowVerifiedUsers = _tmp_12 != 0;
                        _result.setAllowVerifiedUsers(_tmpAllowVerifiedUsers);
                        final boolean _tmpBrandless;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfBrandless);
                        _tmpBrandless = _tmp_13 != 0;
                        _result.setBrandless(_tmpBrandless);
                        final boolean _tmpHasGroup;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfHasGroup);
                        _tmpHasGroup = _tmp_14 != 0;
                        _result.setHasGroup(_tmpHasGroup);
                        final String _tmpHelpCenterUrl;
                        _tmpHelpCenterUrl = _cursor.getString(_cursorIndexOfHelpCenterUrl);
                        _result.setHelpCenterUrl(_tmpHelpCenterUrl);
                        final String _tmpMarketingUrl;
                        _tmpMarketingUrl = _cursor.getString(_cursorIndexOfMarketingUrl);
                        _result.setMarketingUrl(_tmpMarketingUrl);
                        final String _tmpDomain;
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                        _result.setDomain(_tmpDomain);
                        final String _tmpSlug;
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        _result.setSlug(_tmpSlug);
                        final String _tmpAncestry;
                        _tmpAncestry = _cursor.getString(_cursorIndexOfAncestry);
                        _result.setAncestry(_tmpAncestry);
                        final int _tmpAncestryDepth;
                        _tmpAncestryDepth = _cursor.getInt(_cursorIndexOfAncestryDepth);
                        _result.setAncestryDepth(_tmpAncestryDepth);
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfSaml);
                        _result.setSaml(Converters.toStringMap(_tmp_15));
                        final String _tmp_16;
                        _tmp_16 = _cursor.getString(_cursorIndexOfBillingCustomer);
                        _result.setBillingCustomer(Converters.toCustomer(_tmp_16));
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfBillingCommunitySetting);
                        _result.setBillingCommunitySetting(Converters.toCommunitySetting(_tmp_17));
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfCustomFields);
                        _result.setCustomFields(Converters.toCustomField(_tmp_18));
                        final String _tmpCustomFieldsVersion;
                        _tmpCustomFieldsVersion = _cursor.getString(_cursorIndexOfCustomFieldsVersion);
                        _result.setCustomFieldsVersion(_tmpCustomFieldsVersion);
                        final boolean _tmpCurrent;
                        final int _tmp_19;
                        _tmp_19 = _cursor.getInt(_cursorIndexOfCurrent);
                        _tmpCurrent = _tmp_19 != 0;
                        _result.setCurrent(_tmpCurrent);
                    }
                    else
                    {
                        // No row with that slug gives null, which the Maybe reports as empty.
                        _result = null;
                    }
                    return _result;
                }
                finally
                {
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is collected, as in findById.
            @Override
            protected void finalize()
            {
                _statement.release();
            }
        });
    }

    /**
     * Emits a list holding zero or one Community: empty when no row has current = 1, and one
     * element otherwise. A list lets the stream report that there is no current community, since
     * RxJava 2 streams cannot emit null.
     */
    @Override
    public Flowable<List<Community>> getCurrentCommunityAsList()
    {
        final String _sql = "SELECT * FROM `communities` WHERE current = 1 LIMIT 1";
        // Acquired with 0 arguments because the WHERE clause compares with a constant.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table names passed here decide which writes trigger a new query. Only changes to
        // `communities` cause a fresh emission.
        return RxRoom.createFlowable(db,new String[] {"communities"}, new Callable<List<Community>>()
        {
            @Override
            public List<Community> call() throws Exception
            {
                // Each re-run opens a new cursor on the same pooled query and closes it in the
                // finally.
                final Cursor _cursor = db.query(_statement);
                try
                {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfAccentColorHex = _cursor.getColumnIndexOrThrow("accentColorHex");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfTranslations = _cursor.getColumnIndexOrThrow("translations");
                    final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
                    final int _cursorIndexOfTermsUpdatedAt = _cursor.getColumnIndexOrThrow("termsUpdatedAt");
                    final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
                    final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
                    final int _cursorIndexOfForcedTermsOfService = _cursor.getColumnIndexOrThrow("forcedTermsOfService");
                    final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
                    final int _cursorIndexOfRoutes = _cursor.getColumnIndexOrThrow("routes");
                    final int _cursorIndexOfMenuItems = _cursor.getColumnIndexOrThrow("menuItems");
                    final int _cursorIndexOfAndroidAppId = _cursor.getColumnIndexOrThrow("androidAppId");
                    final int _cursorIndexOfSocialSharing = _cursor.getColumnIndexOrThrow("socialSharing");
                    final int _cursorIndexOfNewMemberNotifications = _cursor.getColumnIndexOrThrow("newMemberNotifications");
                    final int _cursorIndexOfAllowVerifiedUsers = _cursor.getColumnIndexOrThrow("allowVerifiedUsers");
                    final int _cursorIndexOfBrandless = _cursor.getColumnIndexOrThrow("brandless");
                    final int _cursorIndexOfHasGroup = _cursor.getColumnIndexOrThrow("hasGroup");
                    final int _cursorIndexOfHelpCenterUrl = _cursor.getColumnIndexOrThrow("helpCenterUrl");
                    final int _cursorIndexOfMarketingUrl = _cursor.getColumnIndexOrThrow("marketingUrl");
                    final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
                    final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
                    final int _cursorIndexOfAncestry = _cursor.getColumnIndexOrThrow("ancestry");
                    final int _cursorIndexOfAncestryDepth = _cursor.getColumnIndexOrThrow("ancestryDepth");
                    final int _cursorIndexOfSaml = _cursor.getColumnIndexOrThrow("saml");
                    final int _cursorIndexOfBillingCustomer = _cursor.getColumnIndexOrThrow("billingCustomer");
                    final int _cursorIndexOfBillingCommunitySetting = _cursor.getColumnIndexOrThrow("billingCommunitySetting");
                    final int _cursorIndexOfCustomFields = _cursor.getColumnIndexOrThrow("customFields");
                    final int _cursorIndexOfCustomFieldsVersion = _cursor.getColumnIndexOrThrow("customFieldsVersion");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    // The capacity is the cursor's row count, which LIMIT 1 keeps at 0 or 1.
                    final List<Community> _result = new ArrayList<Community>(_cursor.getCount());
                    // moveToNext starts before the first row and visits each row once. An empty
                    // cursor leaves the list empty, and that empty list is still emitted.
                    while (_cursor.moveToNext())
                    {
                        final Community _item;
                        _item = new Community();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final String _tmpAccentColorHex;
                        _tmpAccentColorHex = _cursor.getString(_cursorIndexOfAccentColorHex);
                        _item.setAccentColorHex(_tmpAccentColorHex);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfIcon);
                        _item.setIcon(Converters.toMediaAsset(_tmp));
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTranslations);
                        _item.setTranslations(Converters.toTranslations(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
                        _item.setAssets(Converters.toAssets(_tmp_2));
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_cursorIndexOfTermsUpdatedAt);
                        _item.setTermsUpdatedAt(Converters.dateTimeFromLong(_tmp_3));
                        final boolean _tmpOpen;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOpen);
                        _tmpOpen = _tmp_4 != 0;
                        _item.setOpen(_tmpOpen);
                        final boolean _tmpMulti;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfMulti);
                        _tmpMulti = _tmp_5 != 0;
                        _item.setMulti(_tmpMulti);
                        final boolean _tmpForcedTermsOfService;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfForcedTermsOfService);
                        _tmpForcedTermsOfService = _tmp_6 != 0;
                        _item.setForcedTermsOfService(_tmpForcedTermsOfService);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfIntegrations);
                        _item.setIntegrations(Converters.toStringMap(_tmp_7));
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfRoutes);
                        _item.setRoutes(Converters.toStringMap(_tmp_8));
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfMenuItems);
                        _item.setMenuItems(Converters.toMenuItems(_tmp_9));
                        final String _tmpAndroidAppId;
                        _tmpAndroidAppId = _cursor.getString(_cursorIndexOfAndroidAppId);
                        _item.setAndroidAppId(_tmpAndroidAppId);
                        final boolean _tmpSocialSharing;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfSocialSharing);
                        _tmpSocialSharing = _tmp_10 != 0;
                        _item.setSocialSharing(_tmpSocialSharing);
                        final boolean _tmpNewMemberNotifications;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfNewMemberNotifications);
                        _tmpNewMemberNotifications = _tmp_11 != 0;
                        _item.setNewMemberNotifications(_tmpNewMemberNotifications);
                        final boolean _tmpAllowVerifiedUsers;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfAllowVerifiedUsers);
                        _tmpAllowVerifiedUsers = _tmp_12 != 0;
                        _item.setAllowVerifiedUsers(_tmpAllowVerifiedUsers);
                        final boolean _tmpBrandless;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfBrandless);
                        _tmpBrandless = _tmp_13 != 0;
                        _item.setBrandless(_tmpBrandless);
                        final boolean _tmpHasGroup;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfHasGroup);
                        _tmpHasGroup = _tmp_14 != 0;
                        _item.setHasGroup(_tmpHasGroup);
                        final String _tmpHelpCenterUrl;
                        _tmpHelpCenterUrl = _cursor.getString(_cursorIndexOfHelpCenterUrl);
                        _item.setHelpCenterUrl(_tmpHelpCenterUrl);
                        final String _tmpMarketingUrl;
                        _tmpMarketingUrl = _cursor.getString(_cursorIndexOfMarketingUrl);
                        _item.setMarketingUrl(_tmpMarketingUrl);
                        final String _tmpDomain;
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                        _item.setDomain(_tmpDomain);
                        final String _tmpSlug;
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        _item.setSlug(_tmpSlug);
                        final String _tmpAncestry;
                        _tmpAncestry = _cursor.getString(_cursorIndexOfAncestry);
                        _item.setAncestry(_tmpAncestry);
                        final int _tmpAncestryDepth;
                        _tmpAncestryDepth = _cursor.getInt(_cursorIndexOfAncestryDepth);
                        _item.setAncestryDepth(_tmpAncestryDepth);
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfSaml);
                        _item.setSaml(Converters.toStringMap(_tmp_15));
                        final String _tmp_16;
                        _tmp_16 = _cursor.getString(_cursorIndexOfBillingCustomer);
                        _item.setBillingCustomer(Converters.toCustomer(_tmp_16));
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfBillingCommunitySetting);
                        _item.setBillingCommunitySetting(Converters.toCommunitySetting(_tmp_17));
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfCustomFields);
                        _item.setCustomFields(Converters.toCustomField(_tmp_18));
                        final String _tmpCustomFieldsVersion;
                        _tmpCustomFieldsVersion = _cursor.getString(_cursorIndexOfCustomFieldsVersion);
                        _item.setCustomFieldsVersion(_tmpCustomFieldsVersion);
                        final boolean _tmpCurrent;
                        final int _tmp_19;
                        _tmp_19 = _cursor.getInt(_cursorIndexOfCurrent);
                        _tmpCurrent = _tmp_19 != 0;
                        _item.setCurrent(_tmpCurrent);
                        // The fully mapped row is added only after all 32 columns are set, so a
                        // conversion that throws emits no partial Community.
                        _result.add(_item);
                    }
                    // The list is returned even when empty, which is how subscribers learn that no
                    // community is flagged current.
                    return _result;
                }
                finally
                {
                    _cursor.close();
                }
            }

            // Releases the pooled query when the callable is collected. Re-queries of a live
            // Flowable keep using it until then.
            @Override
            protected void finalize()
            {
                _statement.release();
            }
        });
    }

    /**
     * One-shot read of the current row that fails instead of completing empty. With no row
     * flagged, the Single errors with EmptyResultSetException, so callers needing a possible
     * absence should use getCurrentCommunityAsList.
     */
    @Override
    public Single<Community> getCurrentCommunity()
    {
        final String _sql = "SELECT * FROM `communities` WHERE current = 1 LIMIT 1";
        // This query has no arguments, since the current = 1 test is a constant. A fresh pooled
        // query is taken on each call of this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<Community>()
        {
            @Override
            public Community call() throws Exception
            {
                // The query runs each time the Single is subscribed. The cursor is closed in the
                // finally below.
                final Cursor _cursor = db.query(_statement);
                try
                {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfAccentColorHex = _cursor.getColumnIndexOrThrow("accentColorHex");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfTranslations = _cursor.getColumnIndexOrThrow("translations");
                    final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
                    final int _cursorIndexOfTermsUpdatedAt = _cursor.getColumnIndexOrThrow("termsUpdatedAt");
                    final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
                    final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
                    final int _cursorIndexOfForcedTermsOfService = _cursor.getColumnIndexOrThrow("forcedTermsOfService");
                    final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
                    final int _cursorIndexOfRoutes = _cursor.getColumnIndexOrThrow("routes");
                    final int _cursorIndexOfMenuItems = _cursor.getColumnIndexOrThrow("menuItems");
                    final int _cursorIndexOfAndroidAppId = _cursor.getColumnIndexOrThrow("androidAppId");
                    final int _cursorIndexOfSocialSharing = _cursor.getColumnIndexOrThrow("socialSharing");
                    final int _cursorIndexOfNewMemberNotifications = _cursor.getColumnIndexOrThrow("newMemberNotifications");
                    final int _cursorIndexOfAllowVerifiedUsers = _cursor.getColumnIndexOrThrow("allowVerifiedUsers");
                    final int _cursorIndexOfBrandless = _cursor.getColumnIndexOrThrow("brandless");
                    final int _cursorIndexOfHasGroup = _cursor.getColumnIndexOrThrow("hasGroup");
                    final int _cursorIndexOfHelpCenterUrl = _cursor.getColumnIndexOrThrow("helpCenterUrl");
                    final int _cursorIndexOfMarketingUrl = _cursor.getColumnIndexOrThrow("marketingUrl");
                    final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
                    final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
                    final int _cursorIndexOfAncestry = _cursor.getColumnIndexOrThrow("ancestry");
                    final int _cursorIndexOfAncestryDepth = _cursor.getColumnIndexOrThrow("ancestryDepth");
                    final int _cursorIndexOfSaml = _cursor.getColumnIndexOrThrow("saml");
                    final int _cursorIndexOfBillingCustomer = _cursor.getColumnIndexOrThrow("billingCustomer");
                    final int _cursorIndexOfBillingCommunitySetting = _cursor.getColumnIndexOrThrow("billingCommunitySetting");
                    final int _cursorIndexOfCustomFields = _cursor.getColumnIndexOrThrow("customFields");
                    final int _cursorIndexOfCustomFieldsVersion = _cursor.getColumnIndexOrThrow("customFieldsVersion");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    final Community _result;
                    // If several rows are flagged current, LIMIT 1 returns just one of them, with
                    // no defined choice between them.
                    if (_cursor.moveToFirst())
                    {
                        _result = new Community();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _result.id = _tmpId;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.setDescription(_tmpDescription);
                        final String _tmpAccentColorHex;
                        _tmpAccentColorHex = _cursor.getString(_cursorIndexOfAccentColorHex);
                        _result.setAccentColorHex(_tmpAccentColorHex);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfIcon);
                        _result.setIcon(Converters.toMediaAsset(_tmp));
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTranslations);
                        _result.setTranslations(Converters.toTranslations(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
                        _result.setAssets(Converters.toAssets(_tmp_2));
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_cursorIndexOfTermsUpdatedAt);
                        _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_tmp_3));
                        final boolean _tmpOpen;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOpen);
                        _tmpOpen = _tmp_4 != 0;
                        _result.setOpen(_tmpOpen);
                        final boolean _tmpMulti;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfMulti);
                        _tmpMulti = _tmp_5 != 0;
                        _result.setMulti(_tmpMulti);
                        final boolean _tmpForcedTermsOfService;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfForcedTermsOfService);
                        _tmpForcedTermsOfService = _tmp_6 != 0;
                        _result.setForcedTermsOfService(_tmpForcedTermsOfService);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfIntegrations);
                        _result.setIntegrations(Converters.toStringMap(_tmp_7));
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfRoutes);
                        _result.setRoutes(Converters.toStringMap(_tmp_8));
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfMenuItems);
                        _result.setMenuItems(Converters.toMenuItems(_tmp_9));
                        final String _tmpAndroidAppId;
                        _tmpAndroidAppId = _cursor.getString(_cursorIndexOfAndroidAppId);
                        _result.setAndroidAppId(_tmpAndroidAppId);
                        final boolean _tmpSocialSharing;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfSocialSharing);
                        _tmpSocialSharing = _tmp_10 != 0;
                        _result.setSocialSharing(_tmpSocialSharing);
                        final boolean _tmpNewMemberNotifications;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfNewMemberNotifications);
                        _tmpNewMemberNotifications = _tmp_11 != 0;
                        _result.setNewMemberNotifications(_tmpNewMemberNotifications);
                        final boolean _tmpAllowVerifiedUsers;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfAllowVerifiedUsers);
                        _tmpAllowVerifiedUsers = _tmp_12 != 0;
                        _result.setAllowVerifiedUsers(_tmpAllowVerifiedUsers);
                        final boolean _tmpBrandless;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfBrandless);
                        _tmpBrandless = _tmp_13 != 0;
                        _result.setBrandless(_tmpBrandless);
                        final boolean _tmpHasGroup;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfHasGroup);
                        _tmpHasGroup = _tmp_14 != 0;
                        _result.setHasGroup(_tmpHasGroup);
                        final String _tmpHelpCenterUrl;
                        _tmpHelpCenterUrl = _cursor.getString(_cursorIndexOfHelpCenterUrl);
                        _result.setHelpCenterUrl(_tmpHelpCenterUrl);
                        final String _tmpMarketingUrl;
                        _tmpMarketingUrl = _cursor.getString(_cursorIndexOfMarketingUrl);
                        _result.setMarketingUrl(_tmpMarketingUrl);
                        final String _tmpDomain;
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                        _result.setDomain(_tmpDomain);
                        final String _tmpSlug;
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        _result.setSlug(_tmpSlug);
                        final String _tmpAncestry;
                        _tmpAncestry = _cursor.getString(_cursorIndexOfAncestry);
                        _result.setAncestry(_tmpAncestry);
                        final int _tmpAncestryDepth;
                        _tmpAncestryDepth = _cursor.getInt(_cursorIndexOfAncestryDepth);
                        _result.setAncestryDepth(_tmpAncestryDepth);
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfSaml);
                        _result.setSaml(Converters.toStringMap(_tmp_15));
                        final String _tmp_16;
                        _tmp_16 = _cursor.getString(_cursorIndexOfBillingCustomer);
                        _result.setBillingCustomer(Converters.toCustomer(_tmp_16));
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfBillingCommunitySetting);
                        _result.setBillingCommunitySetting(Converters.toCommunitySetting(_tmp_17));
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfCustomFields);
                        _result.setCustomFields(Converters.toCustomField(_tmp_18));
                        final String _tmpCustomFieldsVersion;
                        _tmpCustomFieldsVersion = _cursor.getString(_cursorIndexOfCustomFieldsVersion);
                        _result.setCustomFieldsVersion(_tmpCustomFieldsVersion);
                        final boolean _tmpCurrent;
                        final int _tmp_19;
                        _tmp_19 = _cursor.getInt(_cursorIndexOfCurrent);
                        _tmpCurrent = _tmp_19 != 0;
                        // The current flag is restored like the other booleans, so a returned
                        // Community normally reports true here.
                        _result.setCurrent(_tmpCurrent);
                    }
                    else
                    {
                        _result = null;
                    }
                    // Single cannot carry null, so a missing row is turned into an error whose
                    // message includes the SQL text of this query.
                    if (_result == null)
                    {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                }
                finally
                {
                    // Closing the cursor in the finally also covers the path where the
                    // EmptyResultSetException above is thrown.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize()
            {
                // Returns the pooled query once the callable is garbage-collected, as in the other
                // reads.
                _statement.release();
            }
        });
    }

}
