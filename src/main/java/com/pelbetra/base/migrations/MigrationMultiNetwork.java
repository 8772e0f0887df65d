/*
 * Handles the community and the user in two independent steps. Each step runs only when a cached
 * id exists and no current id has been stored yet, so running the migration again after it
 * succeeds changes nothing.
 */
package com.pelbetra.base.migrations;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.utils.TextUtils;

/**
 * From one network to several: before, no current community or user id was stored, so the
 * tokens sat under the empty id that getCurrentCommunityId and getCurrentUserId then returned.
 * Moves each token under the cached community's or user's id and records those ids as current,
 * the user also among this device's users.
 */
public class MigrationMultiNetwork extends Migration {

    private static final String NO_ID = "";

    @Override
    public String getMigrationId() {
        return "multi_network";
    }

    @Override
    public void migrate(Preferences preferences) {
        String communityId = getCommunityId();
        if (!TextUtils.isEmpty(communityId) && TextUtils.isEmpty(preferences.getCurrentCommunityId())) {
            AccessToken clientToken = preferences.getClientAccessToken(NO_ID);
            if (clientToken != null) {
                preferences.setClientAccessToken(communityId, clientToken);
                // The old entry is cleared after the copy, so the token ends up only under the new
                // id.
                preferences.setClientAccessToken(NO_ID, null);
            }
            // The id is set even when no token was found, which marks this step as done from then
            // on.
            preferences.setCurrentCommunityId(communityId);
        }

        String userId = getUserId();
        if (!TextUtils.isEmpty(userId) && TextUtils.isEmpty(preferences.getCurrentUserId())) {
            AccessToken userToken = preferences.getUserAccessToken(NO_ID);
            if (userToken != null) {
                preferences.setUserAccessToken(userId, userToken);
                preferences.setUserAccessToken(NO_ID, null);
            }
            preferences.setCurrentUserId(userId);
            // Unlike the community step, the user step also calls setMineId with the same id.
            preferences.setMineId(userId);
        }
    }
}
