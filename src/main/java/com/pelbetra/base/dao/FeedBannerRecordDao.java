/*
 * Room access to feed_banner_records rows of id, bannerId and userId. listDismissedBannerIds
 * returns the bannerId of every row for one user, and storeDismissedRecord inserts a row,
 * replacing any row with the same key.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.FeedBannerRecord;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public abstract class FeedBannerRecordDao extends BaseDao<FeedBannerRecord> {

    @Query("SELECT bannerId FROM `feed_banner_records` WHERE userId = :userId")
    public abstract String[] listDismissedBannerIds(String userId);

    @Insert(onConflict = REPLACE)
    public abstract long storeDismissedRecord(FeedBannerRecord feedBannerRecord);

}
