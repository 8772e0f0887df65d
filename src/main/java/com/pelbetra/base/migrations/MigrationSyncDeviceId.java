/*
 * Uses none of the given Preferences. All of its work is one sync call on pushTokensService, a
 * field inherited from the Migration base class.
 */
package com.pelbetra.base.migrations;

import com.pelbetra.base.client.Preferences;

/**
 * Push tokens are now registered with the device id, so every stored user's push token is sent
 * again, whether or not it was synced before.
 */
public class MigrationSyncDeviceId extends Migration {

    @Override
    public String getMigrationId() {
        return "sync_device_id";
    }

    @Override
    public void migrate(Preferences preferences) {
        pushTokensService.sync(true);
    }
}
