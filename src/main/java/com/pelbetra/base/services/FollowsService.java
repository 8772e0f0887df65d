/*
 * Follows, unfollows, blocks and unblocks users through the follows API, and lists followers,
 * following and blocks. Each change is followed by reloading the affected user through
 * UsersService. Follow and unfollow also log an analytics event.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;
import com.pelbetra.base.network.apis.FollowsApi;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowsService {

    private final FollowsApi followsApi;
    private final UsersService usersService;
    private final AnalyticsService analyticsService;

    public FollowsService(@NonNull FollowsApi followsApi,
                          @NonNull UsersService usersService,
                          @NonNull AnalyticsService analyticsService) {
        this.followsApi = followsApi;
        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    /**
     * Passes the cursor and limit straight through and always sends the fixed value users as the
     * last argument; following does the same.
     */
    public Observable<List<UserFollow>> followers(String resourceId, String before, String limit) {
        return followsApi.followers(resourceId, before, limit, "users");
    }

    public Observable<List<UserFollow>> following(String resourceId, String before, String limit) {
        return followsApi.following(resourceId, before, limit, "users");
    }

    public Completable follow(User user) {
        // The own attribute is the user's verified flag, written as the string true or false.
        Map<String, String> map = new HashMap<>();
        map.put("own", user.isVerified() ? "true" : "false");
        // The event log is subscribed on its own and not awaited. The returned Completable
        // finishes only after the API stream completes and the user reload for each emission has
        // finished.
        return followsApi.follow(user.id)
                .doOnNext(follow -> analyticsService.logEvent("followed", map).subscribe())
                .flatMapCompletable(follow -> usersService.reloadUser(user.id));
    }

    public Completable unfollow(User user) {
        Map<String, String> map = new HashMap<>();
        map.put("own", user.isVerified() ? "true" : "false");
        // Needs the follow id held on the user as well as the user id.
        return followsApi.unfollow(user.id, user.getFollowId())
                .doOnNext(follow -> analyticsService.logEvent("unfollowed", map).subscribe())
                .flatMapCompletable(follow -> usersService.reloadUser(user.id));
    }

    public Completable block(User user) {
        return followsApi.block(user.id)
                .flatMapCompletable(follow -> usersService.reloadUser(user.id));
    }

    public Completable unblock(User user) {
        // Only the block id is sent, but the reload still uses the user id.
        return followsApi.unblock(user.getBlockId())
                .flatMapCompletable(follow -> usersService.reloadUser(user.id));
    }

    public Observable<List<UserFollow>> blocks(String before, String limit) {
        return followsApi.blocks(before, limit);
    }
}
