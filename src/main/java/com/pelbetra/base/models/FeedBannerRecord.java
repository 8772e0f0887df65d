/*
 * Room rebuilds rows through the public no-argument constructor and the setters, while app code
 * builds records with the two-argument constructor, which @Ignore hides from Room.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

/**
 * Room entity stored in the "feed_banner_records" table: a banner that a user has dismissed. The
 * id joins user and banner, so dismissing the same banner twice keeps one row.
 */
@Entity(tableName = "feed_banner_records")
public class FeedBannerRecord extends Model {
    private String bannerId;
    private String userId;

    /**
     * Leaves both fields null; Room then fills them through setBannerId and setUserId.
     */
    public FeedBannerRecord() {
    }

    @Ignore
    public FeedBannerRecord(String bannerId, String userId) {
        // The id passed to the Model constructor is userId, a colon, then bannerId: user "u1" and
        // banner "b7" give "u1:b7".
        super(userId + ":" + bannerId);
        this.bannerId = bannerId;
        this.userId = userId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
