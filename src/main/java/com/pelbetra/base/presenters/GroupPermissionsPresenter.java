/*
 * Loads one group for a permissions screen and returns the current community to callers.
 * onViewAttached stores the view through the one-argument overload and keeps the group id that
 * loadGroup later fetches. The group, or any error, arrives on the main thread.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupPermissionsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class GroupPermissionsPresenter extends BasePresenter<GroupPermissionsContract.View> implements GroupPermissionsContract.Presenter {

    private String                          groupId;
    private GroupsService                   groupsService;
    private CommunitiesService              communitiesService;

    @Inject
    public GroupPermissionsPresenter(@NonNull GroupsService groupsService, @NonNull CommunitiesService communitiesService, @NonNull AnalyticsService analyticsService) {
        this.groupsService = groupsService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(GroupPermissionsContract.View view1, String id) {
        // This unqualified call resolves to the inherited one-argument overload, which sets up the
        // view before groupId is stored.
        onViewAttached(view1);

        groupId = id;
    }

    @Override
    public void loadGroup() {
        addDisposable(
                groupsService.getGroup(groupId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::onGroupLoaded, view::onError)
        );
    }

    @Override
    public Community getCachedCommunity() {
        // Returns the community directly rather than through a subscription, so the caller waits
        // on this service call.
        return communitiesService.getCurrentCommunityBlocking();
    }


}
