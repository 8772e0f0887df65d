/*
 * Room database declaration over the community, user and feed banner record entities, with one DAO
 * accessor per entity; LanteniaDatabase_Impl fills in these accessors and the table setup.
 */
package com.pelbetra.base.app;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.dao.FeedBannerRecordDao;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBannerRecord;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.room.Converters;

/**
 * Version 61 must equal the version passed to the open helper delegate in LanteniaDatabase_Impl,
 * and Converters applies to every entity field.
 */
@Database(entities = {Community.class, User.class, FeedBannerRecord.class}, version = 61, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class LanteniaDatabase extends RoomDatabase {
    public abstract CommunityDao communityDao();

    public abstract UsersDao userDao();

    public abstract FeedBannerRecordDao feedBannerRecordDao();
}
