/*
 * Builds the app's Room database, stored as lantenia.db, from the Context given at construction.
 */
package com.pelbetra.base.module;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.pelbetra.base.app.LanteniaDatabase;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for dependencies related to the room database
 */

@dagger.Module
public class DatabaseModule {

    private final Context context;

    public DatabaseModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public LanteniaDatabase provideLanteniaDatabase() {
        // allowMainThreadQueries stops Room from rejecting queries on the main thread.
        // fallbackToDestructiveMigration drops and recreates the tables, losing stored rows, when
        // the schema version changes without a matching migration.
        return Room.databaseBuilder(context,
                LanteniaDatabase.class,
                "lantenia.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

}
