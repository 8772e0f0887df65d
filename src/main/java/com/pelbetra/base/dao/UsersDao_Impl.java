/*
 * Stores and reads User rows in the `users` table through Room, mapping its 32 columns onto User
 * properties in one fixed order. The constructor builds five statement holders once: an insert
 * adapter, a delete-by-id adapter, an update adapter and two shared SQL statements. Each write
 * method runs its holder inside a transaction on the same RoomDatabase and returns row ids or a
 * row count. The read methods bind their arguments up front and return Flowables that rerun the
 * query and rebuild User objects whenever Room reports a write to `users`. Structured properties
 * pass through Converters as strings on the way in and out, so the bind code and the cursor code
 * must agree on column order and conversions.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields below are declared with raw types, so passing User values into them would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public class UsersDao_Impl extends UsersDao
{
    /**
     * Every method uses this one database: writes open their transactions on it, the holders are
     * built on it, and the Flowables query it and watch it for changes.
     */
    private final RoomDatabase db;

    /**
     * Backed by INSERT OR REPLACE. A row that breaks a uniqueness constraint on the table is
     * replaced instead of the insert failing. Used by insert and insertAll.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUser;

    /**
     * Deletes one row per User passed in, matched only on id. The other fields of that User play
     * no part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

    /**
     * Rewrites all 32 columns of the row whose id equals the User's id. Used by update.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

    /**
     * Holder for the statement that resets the current flag. Each acquire must be matched by a
     * release, or the holder cannot hand the statement out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCurrentUser;

    /**
     * Deletes by a bare id string, for callers that hold an id but no User object.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * No SQL runs in the constructor. Each holder keeps __db and supplies its SQL text through
     * createQuery, so creating this object costs no database work.
     */
    public UsersDao_Impl(RoomDatabase __db)
    {
        this.db = __db;
        // The insert adapter. createQuery supplies the statement text and bind fills it from one
        // User; insertAndReturnId and insertAndReturnIdsArray call bind once per entity.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db)
        {
            @Override
            public String createQuery()
            {
                // The 32 column names and the 32 placeholders must stay in the same order as the
                // bind indexes below: position 1 is id and position 32 is current. Adding a column
                // means adding a name, a placeholder and a bind call at the next index, here and
                // in the update adapter.
                return "INSERT OR REPLACE INTO `users`(`id`,`communityId`,`email`,`settings`,`username`,`name`,`biography`,`role`,`verified`,`postsCount`,`followsCount`,`followingsCount`,`subscribersCount`,`icon`,`coverImage`,`providerAccounts`,`blockId`,`subscribed`,`canDirectMessage`,`createdAt`,`instagram`,`twitter`,`facebook`,`linkedin`,`inviteUrl`,`billingCustomer`,`communityMembershipStatus`,`customFields`,`followId`,`followBlocked`,`termsOfServiceId`,`current`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 32 from the User in the column order of the INSERT list.
            // Nullable strings become SQL NULL, booleans become 1 or 0, and counts are bound as
            // longs. Maps, media assets, account lists and the billing customer are first turned
            // into strings by Converters.
            @Override
            public void bind(SupportSQLiteStatement stmt, User value)
            {
                // id is read as a field rather than through a getter, here and in every other bind
                // and read path, so that field must stay visible to this class.
                if (value.id == null)
                {
                    stmt.bindNull(1);
                }
                else
                {
                    stmt.bindString(1, value.id);
                }
                // The platform's bindString rejects null, so each nullable string is checked first
                // and bound as NULL when absent. The same pattern repeats for every string column
                // below.
                if (value.getCommunityId() == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.getCommunityId());
                }
                if (value.getEmail() == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.getEmail());
                }
                final String _tmp;
                // The settings map is stored as a single text column. If the converter returns
                // null, the column is stored as NULL rather than as an empty string.
                _tmp = Converters.fromBooleanMap(value.getSettings());
                if (_tmp == null)
                {
                    stmt.bindNull(4);
                }
                else
                {
                    stmt.bindString(4, _tmp);
                }
                if (value.getUsername() == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, value.getUsername());
                }
                if (value.getName() == null)
                {
                    stmt.bindNull(6);
                }
                else
                {
                    stmt.bindString(6, value.getName());
                }
                if (value.getBiography() == null)
                {
                    stmt.bindNull(7);
                }
                else
                {
                    stmt.bindString(7, value.getBiography());
                }
                if (value.getRole() == null)
                {
                    stmt.bindNull(8);
                }
                else
                {
                    stmt.bindString(8, value.getRole());
                }
                final int _tmp_1;
                // verified is stored as INTEGER 1 or 0. The read paths turn any nonzero value back
                // into true.
                _tmp_1 = value.isVerified() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                // The four counts take no null branch because bindLong takes a primitive. A count
                // of 1500 posts is stored as the integer 1500 in column 10.
                stmt.bindLong(10, value.getPostsCount());
                stmt.bindLong(11, value.getFollowsCount());
                stmt.bindLong(12, value.getFollowingsCount());
                stmt.bindLong(13, value.getSubscribersCount());
                final String _tmp_2;
                // Icon and cover image go through the same media-asset converter, so columns 14
                // and 15 hold text in one format and are decoded by the same toMediaAsset on read.
                _tmp_2 = Converters.fromMediaAsset(value.getIcon());
                if (_tmp_2 == null)
                {
                    stmt.bindNull(14);
                }
                else
                {
                    stmt.bindString(14, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = Converters.fromMediaAsset(value.getCoverImage());
                if (_tmp_3 == null)
                {
                    stmt.bindNull(15);
                }
                else
                {
                    stmt.bindString(15, _tmp_3);
                }
                final String _tmp_4;
                // The whole provider-account list is packed into column 16 as one string. It is
                // not split into rows of another table, so a list of any length still occupies a
                // single column.
                _tmp_4 = Converters.fromProviderAccountList(value.getProviderAccounts());
                if (_tmp_4 == null)
                {
                    stmt.bindNull(16);
                }
                else
                {
                    stmt.bindString(16, _tmp_4);
                }
                if (value.getBlockId() == null)
                {
                    stmt.bindNull(17);
                }
                else
                {
                    stmt.bindString(17, value.getBlockId());
                }
                final int _tmp_5;
                // subscribed and canDirectMessage, at 18 and 19, follow the same 1-or-0 encoding
                // as verified.
                _tmp_5 = value.isSubscribed() ? 1 : 0;
                stmt.bindLong(18, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.canDirectMessage() ? 1 : 0;
                stmt.bindLong(19, _tmp_6);
                final long _tmp_7;
                // createdAt is converted to a long by Converters and bound with no NULL branch.
                // Every insert therefore writes a number into column 20, which dateTimeFromLong
                // turns back into a date-time on read.
                _tmp_7 = Converters.longFromDateTime(value.getCreatedAt());
                stmt.bindLong(20, _tmp_7);
                if (value.getInstagram() == null)
                {
                    stmt.bindNull(21);
                }
                else
                {
                    stmt.bindString(21, value.getInstagram());
                }
                if (value.getTwitter() == null)
                {
                    stmt.bindNull(22);
                }
                else
                {
                    stmt.bindString(22, value.getTwitter());
                }
                if (value.getFacebook() == null)
                {
                    stmt.bindNull(23);
                }
                else
                {
                    stmt.bindString(23, value.getFacebook());
                }
                if (value.getLinkedin() == null)
                {
                    stmt.bindNull(24);
                }
                else
                {
                    stmt.bindString(24, value.getLinkedin());
                }
                if (value.getInviteUrl() == null)
                {
                    stmt.bindNull(25);
                }
                else
                {
                    stmt.bindString(25, value.getInviteUrl());
                }
                final String _tmp_8;
                // The billing customer object is stored as text in column 26. A null result from
                // the converter leaves the column NULL.
                _tmp_8 = Converters.fromCustomer(value.getBillingCustomer());
                if (_tmp_8 == null)
                {
                    stmt.bindNull(26);
                }
                else
                {
                    stmt.bindString(26, _tmp_8);
                }
                if (value.getCommunityMembershipStatus() == null)
                {
                    stmt.bindNull(27);
                }
                else
                {
                    stmt.bindString(27, value.getCommunityMembershipStatus());
                }
                final String _tmp_9;
                // customFields, a map of strings, shares the one-column text storage used for
                // settings but through its own converter pair, fromStringMap here and toStringMap
                // on read.
                _tmp_9 = Converters.fromStringMap(value.getCustomFields());
                if (_tmp_9 == null)
                {
                    stmt.bindNull(28);
                }
                else
                {
                    stmt.bindString(28, _tmp_9);
                }
                if (value.getFollowId() == null)
                {
                    stmt.bindNull(29);
                }
                else
                {
                    stmt.bindString(29, value.getFollowId());
                }
                final int _tmp_10;
                // followBlocked is bound at 30 with the 1-or-0 encoding. termsOfServiceId follows
                // at 31 as a nullable string.
                _tmp_10 = value.isFollowBlocked() ? 1 : 0;
                stmt.bindLong(30, _tmp_10);
                if (value.getTermsOfServiceId() == null)
                {
                    stmt.bindNull(31);
                }
                else
                {
                    stmt.bindString(31, value.getTermsOfServiceId());
                }
                final int _tmp_11;
                // current is the flag read by clearCurrentUser, getCurrentUser and the ordering in
                // getUsers. Inserting a User whose isCurrent is true leaves the flags of other
                // rows untouched; clearCurrentUser is the method here that resets them.
                _tmp_11 = value.isCurrent() ? 1 : 0;
                stmt.bindLong(32, _tmp_11);
            }
        };
        // The delete adapter. handle and handleMultiple call bind once per User and run this
        // DELETE for each.
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db)
        {
            @Override
            public String createQuery()
            {
                // Only the id picks the row. A User object whose other fields are stale still
                // removes the stored row with the same id.
                return "DELETE FROM `users` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value)
            {
                // A null id binds NULL, and because `id = NULL` is never true in SQL the statement
                // removes no row, so delete returns 0 for such a User.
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
        // The update adapter. It has the same 32-column binding as the insert adapter, plus a 33rd
        // placeholder for the row key.
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db)
        {
            @Override
            public String createQuery()
            {
                // There are 33 placeholders. Numbers 1 to 32 set the columns in the insert order,
                // and 33 is the id in the WHERE clause. Because 1 and 33 both come from value.id,
                // the row keeps its id and an update cannot move a row to a new id. OR REPLACE
                // turns a uniqueness conflict caused by the new values into deletion of the
                // conflicting row instead of an error.
                return "UPDATE OR REPLACE `users` SET `id` = ?,`communityId` = ?,`email` = ?,`settings` = ?,`username` = ?,`name` = ?,`biography` = ?,`role` = ?,`verified` = ?,`postsCount` = ?,`followsCount` = ?,`followingsCount` = ?,`subscribersCount` = ?,`icon` = ?,`coverImage` = ?,`providerAccounts` = ?,`blockId` = ?,`subscribed` = ?,`canDirectMessage` = ?,`createdAt` = ?,`instagram` = ?,`twitter` = ?,`facebook` = ?,`linkedin` = ?,`inviteUrl` = ?,`billingCustomer` = ?,`communityMembershipStatus` = ?,`customFields` = ?,`followId` = ?,`followBlocked` = ?,`termsOfServiceId` = ?,`current` = ? WHERE `id` = ?";
            }

            // Repeats the insert binding for indexes 1 to 32, then binds the key at 33. Any change
            // in column order has to be made in both bind methods, or values land in the wrong
            // columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, User value)
            {
                if (value.id == null)
                {
                    stmt.bindNull(1);
                }
                else
                {
                    stmt.bindString(1, value.id);
                }
                if (value.getCommunityId() == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.getCommunityId());
                }
                if (value.getEmail() == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.getEmail());
                }
                final String _tmp;
                // Same settings conversion as on insert, so an updated row decodes exactly like a
                // freshly inserted one.
                _tmp = Converters.fromBooleanMap(value.getSettings());
                if (_tmp == null)
                {
                    stmt.bindNull(4);
                }
                else
                {
                    stmt.bindString(4, _tmp);
                }
                if (value.getUsername() == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, value.getUsername());
                }
                if (value.getName() == null)
                {
                    stmt.bindNull(6);
                }
                else
                {
                    stmt.bindString(6, value.getName());
                }
                if (value.getBiography() == null)
                {
                    stmt.bindNull(7);
                }
                else
                {
                    stmt.bindString(7, value.getBiography());
                }
                if (value.getRole() == null)
                {
                    stmt.bindNull(8);
                }
                else
                {
                    stmt.bindString(8, value.getRole());
                }
                final int _tmp_1;
                _tmp_1 = value.isVerified() ? 1 : 0;
                // The boolean-to-integer encoding matches the insert adapter. A mismatch here
                // would make updated rows read back with flipped or lost flags.
                stmt.bindLong(9, _tmp_1);
                stmt.bindLong(10, value.getPostsCount());
                stmt.bindLong(11, value.getFollowsCount());
                stmt.bindLong(12, value.getFollowingsCount());
                stmt.bindLong(13, value.getSubscribersCount());
                final String _tmp_2;
                // Icon and cover image again share fromMediaAsset, in the same 14 and 15 slots as
                // the insert.
                _tmp_2 = Converters.fromMediaAsset(value.getIcon());
                if (_tmp_2 == null)
                {
                    stmt.bindNull(14);
                }
                else
                {
                    stmt.bindString(14, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = Converters.fromMediaAsset(value.getCoverImage());
                if (_tmp_3 == null)
                {
                    stmt.bindNull(15);
                }
                else
                {
                    stmt.bindString(15, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = Converters.fromProviderAccountList(value.getProviderAccounts());
                if (_tmp_4 == null)
                {
                    stmt.bindNull(16);
                }
                else
                {
                    stmt.bindString(16, _tmp_4);
                }
                if (value.getBlockId() == null)
                {
                    stmt.bindNull(17);
                }
                else
                {
                    stmt.bindString(17, value.getBlockId());
                }
                final int _tmp_5;
                _tmp_5 = value.isSubscribed() ? 1 : 0;
                stmt.bindLong(18, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.canDirectMessage() ? 1 : 0;
                stmt.bindLong(19, _tmp_6);
                final long _tmp_7;
                // createdAt is always rewritten on update, since the long is bound
                // unconditionally. Updating a User whose createdAt differs from the stored one
                // overwrites the stored value.
                _tmp_7 = Converters.longFromDateTime(value.getCreatedAt());
                stmt.bindLong(20, _tmp_7);
                if (value.getInstagram() == null)
                {
                    stmt.bindNull(21);
                }
                else
                {
                    stmt.bindString(21, value.getInstagram());
                }
                if (value.getTwitter() == null)
                {
                    stmt.bindNull(22);
                }
                else
                {
                    stmt.bindString(22, value.getTwitter());
                }
                if (value.getFacebook() == null)
                {
                    stmt.bindNull(23);
                }
                else
                {
                    stmt.bindString(23, value.getFacebook());
                }
                if (value.getLinkedin() == null)
                {
                    stmt.bindNull(24);
                }
                else
                {
                    stmt.bindString(24, value.getLinkedin());
                }
                if (value.getInviteUrl() == null)
                {
                    stmt.bindNull(25);
                }
                else
                {
                    stmt.bindString(25, value.getInviteUrl());
                }
                final String _tmp_8;
                _tmp_8 = Converters.fromCustomer(value.getBillingCustomer());
                if (_tmp_8 == null)
                {
                    stmt.bindNull(26);
                }
                else
                {
                    stmt.bindString(26, _tmp_8);
                }
                if (value.getCommunityMembershipStatus() == null)
                {
                    stmt.bindNull(27);
                }
                else
                {
                    stmt.bindString(27, value.getCommunityMembershipStatus());
                }
                final String _tmp_9;
                _tmp_9 = Converters.fromStringMap(value.getCustomFields());
                if (_tmp_9 == null)
                {
                    stmt.bindNull(28);
                }
                else
                {
                    stmt.bindString(28, _tmp_9);
                }
                if (value.getFollowId() == null)
                {
                    stmt.bindNull(29);
                }
                else
                {
                    stmt.bindString(29, value.getFollowId());
                }
                final int _tmp_10;
                _tmp_10 = value.isFollowBlocked() ? 1 : 0;
                stmt.bindLong(30, _tmp_10);
                if (value.getTermsOfServiceId() == null)
                {
                    stmt.bindNull(31);
                }
                else
                {
                    stmt.bindString(31, value.getTermsOfServiceId());
                }
                final int _tmp_11;
                _tmp_11 = value.isCurrent() ? 1 : 0;
                // Updating a User with isCurrent true sets only this row's flag. Other rows
                // flagged current keep theirs unless clearCurrentUser runs first.
                stmt.bindLong(32, _tmp_11);
                // The WHERE key comes from the same field as placeholder 1. A null id matches no
                // row, so update then returns 0.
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
        // A shared statement with no parameters. clearCurrentUser acquires it, runs it and
        // releases it.
        this.__preparedStmtOfClearCurrentUser = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                // Touches only rows with current = 1, so the count returned by clearCurrentUser is
                // the number of rows that were flagged: 1 when a single current user existed, 0
                // when none did.
                final String _query = "UPDATE `users` SET current = 0 WHERE current = 1";
                return _query;
            }
        };
        // A shared DELETE with one parameter, used by delete(String). It is rebound on each call.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                // Has the same effect as the delete adapter's SQL, but takes the id directly
                // instead of reading it from a User.
                final String _query = "DELETE FROM `users` WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Returns the SQLite row id of the written row. The transaction follows the pattern of every
     * write here: begin, run, mark successful, then end in finally. If the statement throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the work back.
     */
    @Override
    public long insert(User user)
    {
        db.beginTransaction();
        try
        {
            // With OR REPLACE, inserting a User whose row conflicts replaces that row, and the id
            // returned is the new row's.
            long _result = this.__insertionAdapterOfUser.insertAndReturnId(user);
            db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction. Either every row is written or, if any insert
     * throws, none are. The array holds one row id per input element in list order, so three users
     * give a three-element array.
     */
    @Override
    public long[] insertAll(List<User> users)
    {
        db.beginTransaction();
        try
        {
            long[] _result = this.__insertionAdapterOfUser.insertAndReturnIdsArray(users);
            db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Returns the number of rows whose id matched the User's id, or 0 when none did.
     */
    @Override
    public int delete(User user)
    {
        // _total starts at 0, so a delete that matches nothing returns 0 rather than failing.
        int _total = 0;
        db.beginTransaction();
        try
        {
            _total += this.__deletionAdapterOfUser.handle(user);
            db.setTransactionSuccessful();
            return _total;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the delete once per element and sums the rows removed. If two of three
     * passed users are stored, the result is 2. All the deletes share one transaction, so an
     * exception undoes all of them.
     */
    @Override
    public int deleteAll(Collection<User> users)
    {
        int _total = 0;
        db.beginTransaction();
        try
        {
            _total += this.__deletionAdapterOfUser.handleMultiple(users);
            db.setTransactionSuccessful();
            return _total;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Returns the number of rows rewritten. It is 0 when no stored row has the User's id, in which
     * case nothing is inserted either.
     */
    @Override
    public int update(User user)
    {
        int _total = 0;
        db.beginTransaction();
        try
        {
            _total += this.__updateAdapterOfUser.handle(user);
            db.setTransactionSuccessful();
            return _total;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * The statement is acquired before the transaction and released in finally after
     * endTransaction. It goes back to its holder even when the update throws.
     */
    @Override
    public int clearCurrentUser()
    {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearCurrentUser.acquire();
        db.beginTransaction();
        try
        {
            // executeUpdateDelete returns how many rows changed, which becomes the method's
            // result.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            db.endTransaction();
            // Released after the transaction ends so the statement is not handed out again while
            // still in use by this call.
            this.__preparedStmtOfClearCurrentUser.release(_stmt);
        }
    }

    /**
     * Deletes by id string inside a transaction and returns the number of rows removed.
     */
    @Override
    public int delete(String id)
    {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        db.beginTransaction();
        try
        {
            // The id is the only argument, at index 1. It is bound fresh on every call because the
            // shared statement may still carry the previous call's id.
            int _argIndex = 1;
            // A null id binds NULL. It matches no row under SQL comparison rules, so the result is
            // 0.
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
            // Pairs with the acquire at the top of the method. Skipping it would keep the holder
            // from reusing the statement.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Emits the list of rows flagged current = 1, and emits again whenever Room reports a write to
     * `users`, including writes made through the methods above. The list is empty when no row is
     * flagged and can hold several users if several rows carry the flag, since the query has no
     * limit.
     */
    @Override
    public Flowable<List<User>> getCurrentUser()
    {
        final String _sql = "SELECT * FROM `users` WHERE current = 1";
        // The query has no arguments, so the statement is acquired with 0 bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only the `users` table is observed. A write to another table does not make this stream
        // query again.
        return RxRoom.createFlowable(db,new String[] {"users"}, new Callable<List<User>>()
        {
            @Override
            public List<User> call() throws Exception
            {
                // Runs once per emission, each time opening a new cursor on the same statement.
                final Cursor _cursor = db.query(_statement);
                try
                {
                    // Column positions are looked up by name on each run. getColumnIndexOrThrow
                    // throws when a column is missing, so a schema mismatch fails the stream
                    // instead of reading the wrong column.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfCommunityId = _cursor.getColumnIndexOrThrow("communityId");
                    final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                    final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
                    final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfBiography = _cursor.getColumnIndexOrThrow("biography");
                    final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
                    final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
                    final int _cursorIndexOfPostsCount = _cursor.getColumnIndexOrThrow("postsCount");
                    final int _cursorIndexOfFollowsCount = _cursor.getColumnIndexOrThrow("followsCount");
                    final int _cursorIndexOfFollowingsCount = _cursor.getColumnIndexOrThrow("followingsCount");
                    final int _cursorIndexOfSubscribersCount = _cursor.getColumnIndexOrThrow("subscribersCount");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
                    final int _cursorIndexOfProviderAccounts = _cursor.getColumnIndexOrThrow("providerAccounts");
                    final int _cursorIndexOfBlockId = _cursor.getColumnIndexOrThrow("blockId");
                    final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
                    final int _cursorIndexOfCanDirectMessage = _cursor.getColumnIndexOrThrow("canDirectMessage");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
                    final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
                    final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
                    final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
                    final int _cursorIndexOfLinkedin = _cursor.getColumnIndexOrThrow("linkedin");
                    final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
                    final int _cursorIndexOfBillingCustomer = _cursor.getColumnIndexOrThrow("billingCustomer");
                    final int _cursorIndexOfCommunityMembershipStatus = _cursor.getColumnIndexOrThrow("communityMembershipStatus");
                    final int _cursorIndexOfCustomFields = _cursor.getColumnIndexOrThrow("customFields");
                    final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
                    final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
                    final int _cursorIndexOfTermsOfServiceId = _cursor.getColumnIndexOrThrow("termsOfServiceId");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    // The list is sized to the row count up front, so filling it does not resize
                    // the backing array.
                    final List<User> _result = new ArrayList<User>(_cursor.getCount());
                    // Builds one User per row. Each column is read at its looked-up index and
                    // passed through the setter or converter that mirrors the bind code.
                    while (_cursor.moveToNext())
                    {
                        final User _item;
                        _item = new User();
                        final String _tmpId;
                        // getString returns null for a NULL column, so strings bound as NULL come
                        // back as null fields.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpCommunityId;
                        _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        _item.setCommunityId(_tmpCommunityId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item.setEmail(_tmpEmail);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfSettings);
                        // toBooleanMap is the reverse of the fromBooleanMap used when binding,
                        // applied to the settings text.
                        _item.setSettings(Converters.toBooleanMap(_tmp));
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        _item.setUsername(_tmpUsername);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpBiography;
                        _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                        _item.setBiography(_tmpBiography);
                        final String _tmpRole;
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                        _item.setRole(_tmpRole);
                        final boolean _tmpVerified;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
                        // Any nonzero integer reads as true, so a stored 1 becomes true and 0
                        // becomes false.
                        _tmpVerified = _tmp_1 != 0;
                        _item.setVerified(_tmpVerified);
                        final long _tmpPostsCount;
                        // Counts are read as longs, matching the bindLong used on write.
                        _tmpPostsCount = _cursor.getLong(_cursorIndexOfPostsCount);
                        _item.setPostsCount(_tmpPostsCount);
                        final long _tmpFollowsCount;
                        _tmpFollowsCount = _cursor.getLong(_cursorIndexOfFollowsCount);
                        _item.setFollowsCount(_tmpFollowsCount);
                        final long _tmpFollowingsCount;
                        _tmpFollowingsCount = _cursor.getLong(_cursorIndexOfFollowingsCount);
                        _item.setFollowingsCount(_tmpFollowingsCount);
                        final long _tmpSubscribersCount;
                        _tmpSubscribersCount = _cursor.getLong(_cursorIndexOfSubscribersCount);
                        _item.setSubscribersCount(_tmpSubscribersCount);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
                        // Icon and cover image both decode through toMediaAsset, mirroring the
                        // shared encoder used when binding.
                        _item.setIcon(Converters.toMediaAsset(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCoverImage);
                        _item.setCoverImage(Converters.toMediaAsset(_tmp_3));
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfProviderAccounts);
                        _item.setProviderAccounts(Converters.toProviderAccountList(_tmp_4));
                        final String _tmpBlockId;
                        _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                        _item.setBlockId(_tmpBlockId);
                        final boolean _tmpSubscribed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSubscribed);
                        _tmpSubscribed = _tmp_5 != 0;
                        _item.setSubscribed(_tmpSubscribed);
                        final boolean _tmpCanDirectMessage;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfCanDirectMessage);
                        _tmpCanDirectMessage = _tmp_6 != 0;
                        _item.setCanDirectMessage(_tmpCanDirectMessage);
                        final long _tmp_7;
                        _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        // The stored long is turned back into a date-time by dateTimeFromLong, the
                        // partner of longFromDateTime.
                        _item.setCreatedAt(Converters.dateTimeFromLong(_tmp_7));
                        final String _tmpInstagram;
                        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
                        _item.setInstagram(_tmpInstagram);
                        final String _tmpTwitter;
                        _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
                        _item.setTwitter(_tmpTwitter);
                        final String _tmpFacebook;
                        _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
                        _item.setFacebook(_tmpFacebook);
                        final String _tmpLinkedin;
                        _tmpLinkedin = _cursor.getString(_cursorIndexOfLinkedin);
                        _item.setLinkedin(_tmpLinkedin);
                        final String _tmpInviteUrl;
                        _tmpInviteUrl = _cursor.getString(_cursorIndexOfInviteUrl);
                        _item.setInviteUrl(_tmpInviteUrl);
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfBillingCustomer);
                        // The billing customer text is rebuilt into an object by toCustomer.
                        _item.setBillingCustomer(Converters.toCustomer(_tmp_8));
                        final String _tmpCommunityMembershipStatus;
                        _tmpCommunityMembershipStatus = _cursor.getString(_cursorIndexOfCommunityMembershipStatus);
                        _item.setCommunityMembershipStatus(_tmpCommunityMembershipStatus);
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCustomFields);
                        _item.setCustomFields(Converters.toStringMap(_tmp_9));
                        final String _tmpFollowId;
                        _tmpFollowId = _cursor.getString(_cursorIndexOfFollowId);
                        _item.setFollowId(_tmpFollowId);
                        final boolean _tmpFollowBlocked;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfFollowBlocked);
                        _tmpFollowBlocked = _tmp_10 != 0;
                        _item.setFollowBlocked(_tmpFollowBlocked);
                        final String _tmpTermsOfServiceId;
                        _tmpTermsOfServiceId = _cursor.getString(_cursorIndexOfTermsOfServiceId);
                        _item.setTermsOfServiceId(_tmpTermsOfServiceId);
                        final boolean _tmpCurrent;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCurrent);
                        _tmpCurrent = _tmp_11 != 0;
                        // current comes back as a boolean, so every user in this list reads true,
                        // as the query filters on current = 1.
                        _item.setCurrent(_tmpCurrent);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally
                {
                    // Closed in finally so a converter or setter that throws mid-row does not
                    // leave the cursor open.
                    _cursor.close();
                }
            }

            // The RoomSQLiteQuery is released only when this callable is garbage collected,
            // because the stream may rerun the query at any time while it is alive.
            @Override
            protected void finalize()
            {
                _statement.release();
            }
        });
    }

    /**
     * Emits the stored users whose id is in userIds, with current users first. Ids that are not
     * stored produce no row, so the list can be shorter than the input. A repeated id still yields
     * its row once, because IN tests membership. userIds must not be null, as its size is read at
     * once.
     */
    @Override
    public Flowable<List<User>> getUsers(List<String> userIds)
    {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The statement text is built in pieces because the number of placeholders depends on the
        // list. For three ids it becomes SELECT * FROM `users` WHERE id IN (?,?,?) ORDER BY
        // current DESC.
        _stringBuilder.append("SELECT * FROM `users` WHERE id IN (");
        final int _inputSize = userIds.size();
        // Appends exactly one placeholder per id, separated by commas, so the bind loop below must
        // bind the same number of values.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // DESC puts rows with current = 1 ahead of current = 0. Order among rows with the same
        // flag is not fixed by the query.
        _stringBuilder.append(") ORDER BY current DESC");
        final String _sql = _stringBuilder.toString();
        // One bind slot per id. The leading 0 counts the fixed arguments, of which this query has
        // none.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Arguments are 1-based and follow list order, matching the placeholders from left to
        // right: ids [a, b, c] bind a at 1, b at 2 and c at 3.
        int _argIndex = 1;
        for (String _item : userIds)
        {
            // A null entry binds NULL. It never matches in IN, so it adds no row.
            if (_item == null)
            {
                _statement.bindNull(_argIndex);
            }
            else
            {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The ids are bound once, here. Every later emission reruns the same id set, and a
        // different set needs a new call to getUsers.
        return RxRoom.createFlowable(db,new String[] {"users"}, new Callable<List<User>>()
        {
            @Override
            public List<User> call() throws Exception
            {
                // The bound statement is queried afresh on each emission, so users inserted later
                // with a listed id appear in the next list.
                final Cursor _cursor = db.query(_statement);
                try
                {
                    // The column lookups repeat on every run, as in getCurrentUser, and a missing
                    // column throws before any row is read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfCommunityId = _cursor.getColumnIndexOrThrow("communityId");
                    final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                    final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
                    final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfBiography = _cursor.getColumnIndexOrThrow("biography");
                    final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
                    final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
                    final int _cursorIndexOfPostsCount = _cursor.getColumnIndexOrThrow("postsCount");
                    final int _cursorIndexOfFollowsCount = _cursor.getColumnIndexOrThrow("followsCount");
                    final int _cursorIndexOfFollowingsCount = _cursor.getColumnIndexOrThrow("followingsCount");
                    final int _cursorIndexOfSubscribersCount = _cursor.getColumnIndexOrThrow("subscribersCount");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
                    final int _cursorIndexOfProviderAccounts = _cursor.getColumnIndexOrThrow("providerAccounts");
                    final int _cursorIndexOfBlockId = _cursor.getColumnIndexOrThrow("blockId");
                    final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
                    final int _cursorIndexOfCanDirectMessage = _cursor.getColumnIndexOrThrow("canDirectMessage");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
                    final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
                    final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
                    final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
                    final int _cursorIndexOfLinkedin = _cursor.getColumnIndexOrThrow("linkedin");
                    final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
                    final int _cursorIndexOfBillingCustomer = _cursor.getColumnIndexOrThrow("billingCustomer");
                    final int _cursorIndexOfCommunityMembershipStatus = _cursor.getColumnIndexOrThrow("communityMembershipStatus");
                    final int _cursorIndexOfCustomFields = _cursor.getColumnIndexOrThrow("customFields");
                    final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
                    final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
                    final int _cursorIndexOfTermsOfServiceId = _cursor.getColumnIndexOrThrow("termsOfServiceId");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    // Capacity equals the number of matching rows, which is at most the number of
                    // distinct ids passed.
                    final List<User> _result = new ArrayList<User>(_cursor.getCount());
                    while (_cursor.moveToNext())
                    {
                        // _item_1 is used here because _item already names the loop variable of
                        // the bind loop above.
                        final User _item_1;
                        _item_1 = new User();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item_1.id = _tmpId;
                        final String _tmpCommunityId;
                        _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        _item_1.setCommunityId(_tmpCommunityId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item_1.setEmail(_tmpEmail);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfSettings);
                        // Settings decode through the same converter as in the other read paths.
                        _item_1.setSettings(Converters.toBooleanMap(_tmp));
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        _item_1.setUsername(_tmpUsername);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item_1.setName(_tmpName);
                        final String _tmpBiography;
                        _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                        _item_1.setBiography(_tmpBiography);
                        final String _tmpRole;
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                        _item_1.setRole(_tmpRole);
                        final boolean _tmpVerified;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
                        // verified, subscribed, canDirectMessage, followBlocked and current all
                        // use the nonzero-is-true rule.
                        _tmpVerified = _tmp_1 != 0;
                        _item_1.setVerified(_tmpVerified);
                        final long _tmpPostsCount;
                        _tmpPostsCount = _cursor.getLong(_cursorIndexOfPostsCount);
                        _item_1.setPostsCount(_tmpPostsCount);
                        final long _tmpFollowsCount;
                        _tmpFollowsCount = _cursor.getLong(_cursorIndexOfFollowsCount);
                        _item_1.setFollowsCount(_tmpFollowsCount);
                        final long _tmpFollowingsCount;
                        _tmpFollowingsCount = _cursor.getLong(_cursorIndexOfFollowingsCount);
                        _item_1.setFollowingsCount(_tmpFollowingsCount);
                        final long _tmpSubscribersCount;
                        _tmpSubscribersCount = _cursor.getLong(_cursorIndexOfSubscribersCount);
                        _item_1.setSubscribersCount(_tmpSubscribersCount);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
                        _item_1.setIcon(Converters.toMediaAsset(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCoverImage);
                        _item_1.setCoverImage(Converters.toMediaAsset(_tmp_3));
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfProviderAccounts);
                        _item_1.setProviderAccounts(Converters.toProviderAccountList(_tmp_4));
                        final String _tmpBlockId;
                        _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                        _item_1.setBlockId(_tmpBlockId);
                        final boolean _tmpSubscribed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSubscribed);
                        _tmpSubscribed = _tmp_5 != 0;
                        _item_1.setSubscribed(_tmpSubscribed);
                        final boolean _tmpCanDirectMessage;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfCanDirectMessage);
                        _tmpCanDirectMessage = _tmp_6 != 0;
                        _item_1.setCanDirectMessage(_tmpCanDirectMessage);
                        final long _tmp_7;
                        _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        // createdAt is decoded from its stored long.
                        _item_1.setCreatedAt(Converters.dateTimeFromLong(_tmp_7));
                        final String _tmpInstagram;
                        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
                        _item_1.setInstagram(_tmpInstagram);
                        final String _tmpTwitter;
                        _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
                        _item_1.setTwitter(_tmpTwitter);
                        final String _tmpFacebook;
                        _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
                        _item_1.setFacebook(_tmpFacebook);
                        final String _tmpLinkedin;
                        _tmpLinkedin = _cursor.getString(_cursorIndexOfLinkedin);
                        _item_1.setLinkedin(_tmpLinkedin);
                        final String _tmpInviteUrl;
                        _tmpInviteUrl = _cursor.getString(_cursorIndexOfInviteUrl);
                        _item_1.setInviteUrl(_tmpInviteUrl);
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfBillingCustomer);
                        _item_1.setBillingCustomer(Converters.toCustomer(_tmp_8));
                        final String _tmpCommunityMembershipStatus;
                        _tmpCommunityMembershipStatus = _cursor.getString(_cursorIndexOfCommunityMembershipStatus);
                        _item_1.setCommunityMembershipStatus(_tmpCommunityMembershipStatus);
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCustomFields);
                        _item_1.setCustomFields(Converters.toStringMap(_tmp_9));
                        final String _tmpFollowId;
                        _tmpFollowId = _cursor.getString(_cursorIndexOfFollowId);
                        _item_1.setFollowId(_tmpFollowId);
                        final boolean _tmpFollowBlocked;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfFollowBlocked);
                        _tmpFollowBlocked = _tmp_10 != 0;
                        _item_1.setFollowBlocked(_tmpFollowBlocked);
                        final String _tmpTermsOfServiceId;
                        _tmpTermsOfServiceId = _cursor.getString(_cursorIndexOfTermsOfServiceId);
                        _item_1.setTermsOfServiceId(_tmpTermsOfServiceId);
                        final boolean _tmpCurrent;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCurrent);
                        _tmpCurrent = _tmp_11 != 0;
                        // current is read back so callers can tell which user sorted first because
                        // of the flag.
                        _item_1.setCurrent(_tmpCurrent);
                        _result.add(_item_1);
                    }
                    return _result;
                }
                finally
                {
                    // The cursor is closed on every path, including when a converter throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize()
            {
                // Releases the query's bind slots once the stream's callable is collected, never
                // earlier, since the bound ids are needed for every rerun.
                _statement.release();
            }
        });
    }

    /**
     * Emits a list holding the row with the given id, or an empty list when none exists. Wrapping
     * the result in a list lets a missing user arrive as an empty list, since an RxJava 2 Flowable
     * cannot emit null.
     */
    @Override
    public Flowable<List<User>> getUserAsList(String id)
    {
        // LIMIT 1 caps the result at one row, so the list never holds more than one user.
        final String _sql = "SELECT * FROM `users` WHERE id = ? LIMIT 1";
        // One bind slot, for the id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. It matches no row, so the stream keeps emitting empty lists.
        if (id == null)
        {
            _statement.bindNull(_argIndex);
        }
        else
        {
            _statement.bindString(_argIndex, id);
        }
        // Reruns on every write to `users`. A user deleted later makes the next emission an empty
        // list, and inserting it again brings it back.
        return RxRoom.createFlowable(db,new String[] {"users"}, new Callable<List<User>>()
        {
            @Override
            public List<User> call() throws Exception
            {
                // Runs the single-row query. The cursor yields zero or one row.
                final Cursor _cursor = db.query(_statement);
                try
                {
                    // The column lookups are the same as in the other reads. A mismatch between
                    // schema and names throws here.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfCommunityId = _cursor.getColumnIndexOrThrow("communityId");
                    final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                    final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
                    final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfBiography = _cursor.getColumnIndexOrThrow("biography");
                    final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
                    final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
                    final int _cursorIndexOfPostsCount = _cursor.getColumnIndexOrThrow("postsCount");
                    final int _cursorIndexOfFollowsCount = _cursor.getColumnIndexOrThrow("followsCount");
                    final int _cursorIndexOfFollowingsCount = _cursor.getColumnIndexOrThrow("followingsCount");
                    final int _cursorIndexOfSubscribersCount = _cursor.getColumnIndexOrThrow("subscribersCount");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
                    final int _cursorIndexOfProviderAccounts = _cursor.getColumnIndexOrThrow("providerAccounts");
                    final int _cursorIndexOfBlockId = _cursor.getColumnIndexOrThrow("blockId");
                    final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
                    final int _cursorIndexOfCanDirectMessage = _cursor.getColumnIndexOrThrow("canDirectMessage");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
                    final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
                    final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
                    final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
                    final int _cursorIndexOfLinkedin = _cursor.getColumnIndexOrThrow("linkedin");
                    final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
                    final int _cursorIndexOfBillingCustomer = _cursor.getColumnIndexOrThrow("billingCustomer");
                    final int _cursorIndexOfCommunityMembershipStatus = _cursor.getColumnIndexOrThrow("communityMembershipStatus");
                    final int _cursorIndexOfCustomFields = _cursor.getColumnIndexOrThrow("customFields");
                    final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
                    final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
                    final int _cursorIndexOfTermsOfServiceId = _cursor.getColumnIndexOrThrow("termsOfServiceId");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    // Capacity is 0 or 1 because of LIMIT 1.
                    final List<User> _result = new ArrayList<User>(_cursor.getCount());
                    // The loop runs at most once, but it keeps the mapping identical to the
                    // multi-row reads.
                    while (_cursor.moveToNext())
                    {
                        final User _item;
                        _item = new User();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpCommunityId;
                        _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        _item.setCommunityId(_tmpCommunityId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item.setEmail(_tmpEmail);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfSettings);
                        // The settings text goes back through toBooleanMap, as in the other read
                        // paths.
                        _item.setSettings(Converters.toBooleanMap(_tmp));
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        _item.setUsername(_tmpUsername);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpBiography;
                        _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                        _item.setBiography(_tmpBiography);
                        final String _tmpRole;
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                        _item.setRole(_tmpRole);
                        final boolean _tmpVerified;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
                        // A stored 1 reads as verified true. Any other nonzero value would also
                        // read as true.
                        _tmpVerified = _tmp_1 != 0;
                        _item.setVerified(_tmpVerified);
                        final long _tmpPostsCount;
                        _tmpPostsCount = _cursor.getLong(_cursorIndexOfPostsCount);
                        _item.setPostsCount(_tmpPostsCount);
                        final long _tmpFollowsCount;
                        _tmpFollowsCount = _cursor.getLong(_cursorIndexOfFollowsCount);
                        _item.setFollowsCount(_tmpFollowsCount);
                        final long _tmpFollowingsCount;
                        _tmpFollowingsCount = _cursor.getLong(_cursorIndexOfFollowingsCount);
                        _item.setFollowingsCount(_tmpFollowingsCount);
                        final long _tmpSubscribersCount;
                        _tmpSubscribersCount = _cursor.getLong(_cursorIndexOfSubscribersCount);
                        _item.setSubscribersCount(_tmpSubscribersCount);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
                        _item.setIcon(Converters.toMediaAsset(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCoverImage);
                        _item.setCoverImage(Converters.toMediaAsset(_tmp_3));
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfProviderAccounts);
                        // The provider-account text from column 16 is expanded back into a list by
                        // toProviderAccountList.
                        _item.setProviderAccounts(Converters.toProviderAccountList(_tmp_4));
                        final String _tmpBlockId;
                        _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                        _item.setBlockId(_tmpBlockId);
                        final boolean _tmpSubscribed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSubscribed);
                        _tmpSubscribed = _tmp_5 != 0;
                        _item.setSubscribed(_tmpSubscribed);
                        final boolean _tmpCanDirectMessage;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfCanDirectMessage);
                        _tmpCanDirectMessage = _tmp_6 != 0;
                        _item.setCanDirectMessage(_tmpCanDirectMessage);
                        final long _tmp_7;
                        _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        // createdAt comes back from its long form through dateTimeFromLong.
                        _item.setCreatedAt(Converters.dateTimeFromLong(_tmp_7));
                        final String _tmpInstagram;
                        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
                        _item.setInstagram(_tmpInstagram);
                        final String _tmpTwitter;
                        _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
                        _item.setTwitter(_tmpTwitter);
                        final String _tmpFacebook;
                        _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
                        _item.setFacebook(_tmpFacebook);
                        final String _tmpLinkedin;
                        _tmpLinkedin = _cursor.getString(_cursorIndexOfLinkedin);
                        _item.setLinkedin(_tmpLinkedin);
                        final String _tmpInviteUrl;
                        _tmpInviteUrl = _cursor.getString(_cursorIndexOfInviteUrl);
                        _item.setInviteUrl(_tmpInviteUrl);
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfBillingCustomer);
                        _item.setBillingCustomer(Converters.toCustomer(_tmp_8));
                        final String _tmpCommunityMembershipStatus;
                        _tmpCommunityMembershipStatus = _cursor.getString(_cursorIndexOfCommunityMembershipStatus);
                        _item.setCommunityMembershipStatus(_tmpCommunityMembershipStatus);
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCustomFields);
                        // customFields is decoded with toStringMap, the partner of fromStringMap.
                        _item.setCustomFields(Converters.toStringMap(_tmp_9));
                        final String _tmpFollowId;
                        _tmpFollowId = _cursor.getString(_cursorIndexOfFollowId);
                        _item.setFollowId(_tmpFollowId);
                        final boolean _tmpFollowBlocked;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfFollowBlocked);
                        _tmpFollowBlocked = _tmp_10 != 0;
                        _item.setFollowBlocked(_tmpFollowBlocked);
                        final String _tmpTermsOfServiceId;
                        _tmpTermsOfServiceId = _cursor.getString(_cursorIndexOfTermsOfServiceId);
                        _item.setTermsOfServiceId(_tmpTermsOfServiceId);
                        final boolean _tmpCurrent;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCurrent);
                        _tmpCurrent = _tmp_11 != 0;
                        // current is read as stored, true or false, since this query does not
                        // filter on it.
                        _item.setCurrent(_tmpCurrent);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally
                {
                    // Closing in finally keeps the cursor from staying open if mapping the row
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize()
            {
                // Released only when the callable is collected, as the bound id is reused by every
                // rerun.
                _statement.release();
            }
        });
    }

    /**
     * Emits a list holding one user with the given username, or an empty list when none matches.
     * The query has no ORDER BY, so when several rows share a username, which one is returned is
     * not fixed.
     */
    @Override
    public Flowable<List<User>> getUserWithUsernameAsList(String username)
    {
        // The match is on the username column with `=`. LIMIT 1 keeps the result to one row even
        // when usernames repeat.
        final String _sql = "SELECT * FROM `users` WHERE username = ? LIMIT 1";
        // One bind slot, for the username.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null username binds NULL, which matches no row, so the result is an empty list on
        // every emission.
        if (username == null)
        {
            _statement.bindNull(_argIndex);
        }
        else
        {
            _statement.bindString(_argIndex, username);
        }
        // Watches `users`, so renaming a user through update can make this stream switch between
        // an empty list and a one-user list.
        return RxRoom.createFlowable(db,new String[] {"users"}, new Callable<List<User>>()
        {
            @Override
            public List<User> call() throws Exception
            {
                // Queried anew on each emission using the username bound above.
                final Cursor _cursor = db.query(_statement);
                try
                {
                    // Column indexes are looked up by name, as in the other reads, and a missing
                    // column stops the stream with an exception.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfCommunityId = _cursor.getColumnIndexOrThrow("communityId");
                    final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                    final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
                    final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfBiography = _cursor.getColumnIndexOrThrow("biography");
                    final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
                    final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
                    final int _cursorIndexOfPostsCount = _cursor.getColumnIndexOrThrow("postsCount");
                    final int _cursorIndexOfFollowsCount = _cursor.getColumnIndexOrThrow("followsCount");
                    final int _cursorIndexOfFollowingsCount = _cursor.getColumnIndexOrThrow("followingsCount");
                    final int _cursorIndexOfSubscribersCount = _cursor.getColumnIndexOrThrow("subscribersCount");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
                    final int _cursorIndexOfProviderAccounts = _cursor.getColumnIndexOrThrow("providerAccounts");
                    final int _cursorIndexOfBlockId = _cursor.getColumnIndexOrThrow("blockId");
                    final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
                    final int _cursorIndexOfCanDirectMessage = _cursor.getColumnIndexOrThrow("canDirectMessage");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
                    final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
                    final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
                    final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
                    final int _cursorIndexOfLinkedin = _cursor.getColumnIndexOrThrow("linkedin");
                    final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
                    final int _cursorIndexOfBillingCustomer = _cursor.getColumnIndexOrThrow("billingCustomer");
                    final int _cursorIndexOfCommunityMembershipStatus = _cursor.getColumnIndexOrThrow("communityMembershipStatus");
                    final int _cursorIndexOfCustomFields = _cursor.getColumnIndexOrThrow("customFields");
                    final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
                    final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
                    final int _cursorIndexOfTermsOfServiceId = _cursor.getColumnIndexOrThrow("termsOfServiceId");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    // Capacity is 0 or 1 because of LIMIT 1.
                    final List<User> _result = new ArrayList<User>(_cursor.getCount());
                    // At most one pass, filling a single User with the same field mapping as the
                    // other reads.
                    while (_cursor.moveToNext())
                    {
                        final User _item;
                        _item = new User();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpCommunityId;
                        _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        _item.setCommunityId(_tmpCommunityId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item.setEmail(_tmpEmail);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfSettings);
                        _item.setSettings(Converters.toBooleanMap(_tmp));
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        // The username read back equals the one searched for, as the query matched
                        // on it.
                        _item.setUsername(_tmpUsername);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpBiography;
                        _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                        _item.setBiography(_tmpBiography);
                        final String _tmpRole;
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                        _item.setRole(_tmpRole);
                        final boolean _tmpVerified;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
                        _tmpVerified = _tmp_1 != 0;
                        _item.setVerified(_tmpVerified);
                        final long _tmpPostsCount;
                        _tmpPostsCount = _cursor.getLong(_cursorIndexOfPostsCount);
                        _item.setPostsCount(_tmpPostsCount);
                        final long _tmpFollowsCount;
                        _tmpFollowsCount = _cursor.getLong(_cursorIndexOfFollowsCount);
                        _item.setFollowsCount(_tmpFollowsCount);
                        final long _tmpFollowingsCount;
                        _tmpFollowingsCount = _cursor.getLong(_cursorIndexOfFollowingsCount);
                        _item.setFollowingsCount(_tmpFollowingsCount);
                        final long _tmpSubscribersCount;
                        _tmpSubscribersCount = _cursor.getLong(_cursorIndexOfSubscribersCount);
                        // subscribersCount is the last of the four counts, read as a long like the
                        // others.
                        _item.setSubscribersCount(_tmpSubscribersCount);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
                        _item.setIcon(Converters.toMediaAsset(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCoverImage);
                        _item.setCoverImage(Converters.toMediaAsset(_tmp_3));
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfProviderAccounts);
                        _item.setProviderAccounts(Converters.toProviderAccountList(_tmp_4));
                        final String _tmpBlockId;
                        _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                        _item.setBlockId(_tmpBlockId);
                        final boolean _tmpSubscribed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSubscribed);
                        _tmpSubscribed = _tmp_5 != 0;
                        _item.setSubscribed(_tmpSubscribed);
                        final boolean _tmpCanDirectMessage;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfCanDirectMessage);
                        _tmpCanDirectMessage = _tmp_6 != 0;
                        _item.setCanDirectMessage(_tmpCanDirectMessage);
                        final long _tmp_7;
                        _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        // createdAt is decoded from the long stored in column 20.
                        _item.setCreatedAt(Converters.dateTimeFromLong(_tmp_7));
                        final String _tmpInstagram;
                        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
                        _item.setInstagram(_tmpInstagram);
                        final String _tmpTwitter;
                        _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
                        _item.setTwitter(_tmpTwitter);
                        final String _tmpFacebook;
                        _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
                        _item.setFacebook(_tmpFacebook);
                        final String _tmpLinkedin;
                        _tmpLinkedin = _cursor.getString(_cursorIndexOfLinkedin);
                        _item.setLinkedin(_tmpLinkedin);
                        final String _tmpInviteUrl;
                        _tmpInviteUrl = _cursor.getString(_cursorIndexOfInviteUrl);
                        _item.setInviteUrl(_tmpInviteUrl);
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfBillingCustomer);
                        // The billing customer text is rebuilt by toCustomer, as in the other
                        // reads.
                        _item.setBillingCustomer(Converters.toCustomer(_tmp_8));
                        final String _tmpCommunityMembershipStatus;
                        _tmpCommunityMembershipStatus = _cursor.getString(_cursorIndexOfCommunityMembershipStatus);
                        _item.setCommunityMembershipStatus(_tmpCommunityMembershipStatus);
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCustomFields);
                        _item.setCustomFields(Converters.toStringMap(_tmp_9));
                        final String _tmpFollowId;
                        _tmpFollowId = _cursor.getString(_cursorIndexOfFollowId);
                        _item.setFollowId(_tmpFollowId);
                        final boolean _tmpFollowBlocked;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfFollowBlocked);
                        _tmpFollowBlocked = _tmp_10 != 0;
                        _item.setFollowBlocked(_tmpFollowBlocked);
                        final String _tmpTermsOfServiceId;
                        _tmpTermsOfServiceId = _cursor.getString(_cursorIndexOfTermsOfServiceId);
                        _item.setTermsOfServiceId(_tmpTermsOfServiceId);
                        final boolean _tmpCurrent;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCurrent);
                        _tmpCurrent = _tmp_11 != 0;
                        // current is restored from its 1-or-0 column so the caller can tell
                        // whether this user is the flagged one.
                        _item.setCurrent(_tmpCurrent);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally
                {
                    // The cursor is closed whether mapping succeeds or throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize()
            {
                // The bound statement is released only when the callable is collected, after the
                // stream can no longer rerun the query.
                _statement.release();
            }
        });
    }
}
