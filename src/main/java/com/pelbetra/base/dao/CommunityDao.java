/*
 * Room queries for the communities table, whose current column flags the active community.
 * setCurrentCommunity clears the flag on all rows, then inserts the given community with the flag
 * set, replacing any row with the same key.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.Community;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class CommunityDao extends BaseDao<Community> {

    /**
     * Set the current community
     */
    public long setCurrentCommunity(Community community) {
        community.setCurrent(true);
        // Clearing has to come after setCurrent(true) but before the insert, because clearing
        // after the insert would reset the new row to 0 as well.
        clearCurrentCommunities();
        return insert(community);
    }

    @Query("DELETE FROM `communities` WHERE id = :id")
    public abstract int delete(String id);

    @Query("SELECT * FROM `communities` WHERE id = :id LIMIT 1")
    public abstract Maybe<Community> findById(String id);

    @Query("SELECT * FROM `communities` WHERE slug = :slug LIMIT 1")
    public abstract Maybe<Community> findBySlug(String slug);

    /**
     * This returns the same row as getCurrentCommunity, but as an observed list, so no current
     * community gives an empty list instead of an error.
     */
    @Query("SELECT * FROM `communities` WHERE current = 1 LIMIT 1")
    public abstract Flowable<List<Community>> getCurrentCommunityAsList();

    /**
     * A Single fails when no row has current = 1.
     */
    @Query("SELECT * FROM `communities` WHERE current = 1 LIMIT 1")
    public abstract Single<Community> getCurrentCommunity();

    @Query("UPDATE `communities` SET current = 0 WHERE current = 1")
    abstract void clearCurrentCommunities();
}
