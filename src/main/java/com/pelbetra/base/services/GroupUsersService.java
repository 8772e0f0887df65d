/*
 * Forwards group membership calls to GroupsApi, changing only how the verified filter is sent;
 * each method returns the API's Flowable untouched.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.network.apis.GroupsApi;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Group memberships, read and changed through GroupsApi.
 */
public class GroupUsersService {
  private final GroupsApi groupsApi;

  public GroupUsersService(@NonNull GroupsApi groupsApi) {
    this.groupsApi = groupsApi;
  }

  public Flowable<List<GroupUser>> listGroupUsersForUser() {
    return groupsApi.listGroupUsersForUser();
  }

  /**
   * verifiedOnly sends the verified filter; otherwise it is left out and every member is listed.
   * lastId pages on from the last member shown.
   */
  public Flowable<List<GroupUser>> listMembersForGroup(String groupId, @Nullable String query,
                                                       boolean verifiedOnly,
                                                       @Nullable String lastId) {
    // Example: verifiedOnly true sends "true", while false passes null, which Retrofit leaves out
    // of the query, so the server sees no filter at all rather than "false".
    return groupsApi.listMembersForGroup(groupId, query, verifiedOnly ? "true" : null, lastId);
  }

  public Flowable<GroupUser> getMyGroupUser(String groupId) {
    return groupsApi.getMyGroupUser(groupId);
  }

  /**
   * Sends the request object as given for the group id.
   */
  public Flowable<GroupUser> updateGroupUser(String groupId, GroupUser.Request request) {
    return groupsApi.updateGroupUser(groupId, request);
  }
}
