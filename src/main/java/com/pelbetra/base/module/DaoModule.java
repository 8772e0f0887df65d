/*
 * Hands three DAOs from the LanteniaDatabase to the injection graph, each one read straight from
 * the database's own accessor and kept as a singleton.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.dao.FeedBannerRecordDao;
import com.pelbetra.base.dao.UsersDao;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for the DAOs of the room database
 */

@dagger.Module
public class DaoModule {

    /**
     * This module takes the database as a parameter and does not bind it, so the graph needs a
     * LanteniaDatabase binding elsewhere.
     */
    @Provides
    @Singleton
    public CommunityDao provideCommunityDao(LanteniaDatabase database) {
        return database.communityDao();
    }

    @Provides
    @Singleton
    public UsersDao provideUserDao(LanteniaDatabase database) {
        return database.userDao();
    }

    @Provides
    @Singleton
    public FeedBannerRecordDao provideFeedBannerRecordDao(LanteniaDatabase database) {
        return database.feedBannerRecordDao();
    }

}
