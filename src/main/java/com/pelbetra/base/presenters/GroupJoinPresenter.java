/*
 * Drives a group-join screen: it loads a group and the current user, and submits a join
 * application. Each result or error is delivered to the attached view on the Android main thread.
 * onViewAttached must run first, because it stores both the view and the group id that loadGroup
 * and requestJoinGroup read. Each subscription is passed to addDisposable, so the base presenter
 * owns its lifetime.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupJoinContract;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class GroupJoinPresenter extends BasePresenter<GroupJoinContract.View> implements GroupJoinContract.Presenter {

    private GroupsService   groupsService;
    private UsersService    usersService;
    /**
     * Starts as the id given on attach. loadGroup replaces it with the id the service returns, and
     * requestJoinGroup uses whichever value is current.
     */
    private String          groupId;

    @Inject
    public GroupJoinPresenter(@NonNull GroupsService groupsService, @NonNull UsersService usersService,
                              @NonNull AnalyticsService analyticsService)
    {
        this.groupsService = groupsService;
        this.usersService = usersService;
        // analyticsService is a field inherited from BasePresenter and is assigned directly here,
        // not through a super constructor.
        this.analyticsService = analyticsService;

    }

    @Override
    public void onViewAttached(GroupJoinContract.View view1, String id) {
        super.onViewAttached(view1);

        groupId = id;
    }

    @Override
    public void loadGroup() {
        addDisposable(
                groupsService.getGroup(groupId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(g -> {
                            view.onGroupLoaded(g);
                            // Runs after the view callback, so the view receives the group before
                            // the stored id changes.
                            groupId = g.getId();
                        }, view::onError)
        );
    }

    @Override
    public void loadUser() {
        addDisposable(
                usersService.getMe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::onUserLoaded, view::onError)
        );
    }

    @Override
    public void requestJoinGroup(String name, String referral) {
        addDisposable(
                groupsService.requestJoinGroup(groupId, new GroupJoinApplication(name, referral))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(gjr -> {
                            // Publishes the new request on the shared GroupJoinRequest stream
                            // before notifying this view, so other subscribers to that stream
                            // learn of it as well.
                            GroupJoinRequest.stream.accept(gjr);
                            view.onGroupJoinRequested(groupId, gjr);
                        }, view::onError)
         );
    }
}
