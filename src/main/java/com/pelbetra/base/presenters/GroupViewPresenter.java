/*
 * Presents one group. The view attaches with a group id, then loadGroup fetches that group from
 * GroupsService, delivers it on the Android main thread and keeps it for getCachedGroup. Both load
 * methods first drop every earlier subscription through clearDisposables, so only the newest
 * request can reach the view. The cached community and user are not held here; each call goes
 * straight to the users or communities service.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class GroupViewPresenter extends BasePresenter<GroupViewContract.View> implements GroupViewContract.Presenter {

    private UsersService usersService;
    private CommunitiesService communitiesService;
    private GroupsService groupsService;
    /**
     * Set on attach and then replaced by the loaded group's own id; both load methods and
     * getGroupId read it.
     */
    private String groupId;
    /**
     * Null until loadGroup succeeds; getCachedGroup hands it out as it is.
     */
    private Group group;

    @Inject
    public GroupViewPresenter(@NonNull UsersService usersService,
                              @NonNull CommunitiesService communitiesService,
                              @NonNull GroupsService groupsService,
                              @NonNull AnalyticsService analyticsService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.groupsService = groupsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(GroupViewContract.View view, String groupId) {
        super.onViewAttached(view);
        this.groupId = groupId;
    }

    @Override
    public void loadGroup() {
        clearDisposables();

        // When TextUtils reports the id empty, no request is made, but the clearing above has
        // still cancelled any earlier load.
        if (!TextUtils.isEmpty(groupId)) {
            addDisposable(
                    groupsService.getGroup(groupId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(group -> {
                                this.group = group;
                                this.groupId = group.getId();
                                this.view.onGroupLoaded(group);
                            }, view::onError)
            );
        }
    }

    @Override
    public void loadGroupJoinRequest() {
        clearDisposables();

        // Unlike loadGroup, this makes no empty-id check, and it passes the fetched group to
        // onGroupJoinRequestLoaded without caching it.
        addDisposable(
                groupsService.getGroup(this.groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupJoinRequestLoaded, view::onError));
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Nullable
    @Override
    public Group getCachedGroup() {
        return group;
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
