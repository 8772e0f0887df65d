/*
 * Base for data migrations that run against Preferences. A caller must call prepare() to hand over
 * the four services before calling migrate(). The id getters read the cached community and user
 * through those services, and they throw IllegalStateException if prepare() was skipped.
 * Subclasses supply the migration id and the migrate body.
 */
package com.pelbetra.base.migrations;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

abstract public class Migration {

    protected TokenService tokenService;
    protected PushTokensService pushTokensService;
    protected UsersService usersService;
    protected CommunitiesService communitiesService;

    abstract public String getMigrationId();

    abstract public void migrate(Preferences preferences);

    /**
     * Stores the services for use by migrate() and the id getters; calling it again replaces them.
     */
    public void prepare(@NonNull TokenService tokenService, @NonNull CommunitiesService communitiesService, @NonNull UsersService usersService, @NonNull PushTokensService pushTokensService) {
        this.tokenService = tokenService;
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.pushTokensService = pushTokensService;
    }

    @Nullable
    public String getCommunityId() {
        // A null service means prepare() has not run yet, since prepare() is the only place that
        // sets it.
        if (communitiesService == null) {
            throw new IllegalStateException("Must call prepare() before migrate()");
        } else {
            Community community = communitiesService.getCachedCommunity();
            // Gives null when no community is cached, so migrations must handle an absent id.
            return community != null ? community.getId() : null;
        }
    }

    @Nullable
    public String getUserId() {
        if (usersService == null) {
            throw new IllegalStateException("Must call prepare() before migrate()");
        } else {
            User user = usersService.getCachedUser();
            return user != null ? user.getId() : null;
        }
    }
}
