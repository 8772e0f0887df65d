/*
 * Identified by preferences_reset; all of its work is the single resetAndKeepMigrations call on
 * the given Preferences.
 */
package com.pelbetra.base.migrations;

import com.pelbetra.base.client.Preferences;

/**
 * Clears every stored preference, keeping only the record of migrations already run.
 */
public class MigrationPreferencesReset extends Migration {

    @Override
    public String getMigrationId() {
        return "preferences_reset";
    }

    @Override
    public void migrate(Preferences preferences) {
        preferences.resetAndKeepMigrations();
    }
}
