/*
 * Gives the invite view the current user and current community, each looked up from its service on
 * every call, and the root community from CommunitiesService. The presenter keeps no state of its
 * own beyond the two services, and onViewAttached only forwards to BasePresenter.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.InviteContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import javax.inject.Inject;

public class InvitePresenter extends BasePresenter<InviteContract.View> implements InviteContract.Presenter {

    /**
     * Final because the presenter never replaces its services after construction.
     */
    private final CommunitiesService communitiesService;
    private final UsersService usersService;

    @Inject
    public InvitePresenter(@NonNull CommunitiesService communitiesService,
                           @NonNull UsersService usersService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
    }

    @Override
    public void onViewAttached(InviteContract.View view) {
        super.onViewAttached(view);
    }

    @Override
    public User getUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public Community getRootCommunity() {
        return communitiesService.getRootCommunity();
    }
}
