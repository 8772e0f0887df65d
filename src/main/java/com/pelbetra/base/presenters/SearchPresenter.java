/*
 * Gives the search screen the current community and current user by delegating to the communities
 * and users services. It receives the analytics service through its constructor as well as through
 * member injection.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.SearchContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter<SearchContract.View> {

    private UsersService usersService;
    private CommunitiesService communitiesService;

    @Inject
    public SearchPresenter(@NonNull UsersService usersService, @NonNull CommunitiesService communitiesService, @NonNull AnalyticsService analyticsService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        // Assigns the inherited analyticsService field directly, and the Dagger factory then sets
        // it again through member injection.
        this.analyticsService = analyticsService;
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
