/*
 * Forwards group requests to the groups API: fetching a group or its chat, listing a user's
 * groups, joining, leaving, following and subscribing. Only leaveGroup adds behaviour, publishing
 * the returned membership to GroupUser.stream.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Chat;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.network.apis.GroupsApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public class GroupsService {

    /**
     * Filter values for listGroupsForUser. profile is replaced by null before the request, so it
     * is never sent as text.
     */
    private static final String USER_GROUPS_FILTER_PROFILE = "profile";
    private static final String USER_GROUPS_FILTER_ALL = "all";

    private final GroupsApi groupsApi;

    public GroupsService(@NonNull GroupsApi groupsApi) {
        this.groupsApi = groupsApi;
    }

    public Flowable<Group> getGroup(String groupId) {
        return groupsApi.getGroup(groupId);
    }

    /**
     * Uses the all filter. The one-argument listGroupsForUser uses profile instead, which reaches
     * the API as null.
     */
    public Flowable<List<Group>> listMyGroups(String userId) {
        return listGroupsForUser(userId, USER_GROUPS_FILTER_ALL);
    }

    public Flowable<List<Group>> listGroupsForUser(String userId) {
        return listGroupsForUser(userId, USER_GROUPS_FILTER_PROFILE);
    }

    public Flowable<List<Group>> listGroupsForUser(String userId, String filter) {
        // filter must be non-null because equals is called on it. profile becomes null, and any
        // other string passes through unchanged; for example, all is sent as all.
        filter = filter.equals(USER_GROUPS_FILTER_PROFILE) ? null : filter;
        return groupsApi.listGroupsForUser(userId, filter);
    }

    public Observable<GroupJoinRequest> requestJoinGroup(String groupId, GroupJoinApplication groupJoinApplication) {
        return groupsApi.requestJoinGroup(groupId, groupJoinApplication);
    }

    public Observable<GroupUser> leaveGroup(String groupId) {
        // Each membership record the API returns is pushed to GroupUser.stream before it reaches
        // the subscriber.
        return groupsApi.leaveGroup(groupId)
                .doOnNext(GroupUser.stream);
    }

    public Observable<GroupFollow> followGroup(String groupId) {
        return groupsApi.followGroup(groupId);
    }

    public Observable<GroupFollow> unfollowGroup(String groupId, String followerId) {
        return groupsApi.unfollowGroup(groupId, followerId);
    }

    public Completable subscribeToGroup(String groupId) {
        return groupsApi.subscribeToGroup(groupId);
    }

    public Completable unsubscribeFromGroup(String groupId) {
        return groupsApi.unsubscribeFromGroup(groupId);
    }

    public Flowable<Chat> getGroupChat(String groupId) {
        return groupsApi.getGroupChat(groupId);
    }
}
