/*
 * Backs a user-picker sheet: search runs a user search through SearchService, drops the signed-in
 * user from the results and delivers the remaining list to the view on the Android main thread.
 * The search scope depends on community settings, which are fetched once with a blocking call and
 * then kept in a field for every later search. Each search subscription is registered with
 * addDisposable.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserPickerSheetContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CommunitySettings;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class UserPickerSheetPresenter extends BasePresenter<UserPickerSheetContract.View> implements UserPickerSheetContract.Presenter {
    private SearchService searchService;
    private CommunitiesService communitiesService;
    private UsersService usersService;
    /**
     * Null until the first search. getSettings fills it and never refreshes it, so later changes
     * to the community's settings are not seen by this instance.
     */
    private CommunitySettings settings;

    @Inject
    public UserPickerSheetPresenter(@NonNull SearchService searchService,
                                    @NonNull CommunitiesService communitiesService,
                                    @NonNull UsersService usersService,
                                    @NonNull AnalyticsService analyticsService) {
        this.searchService = searchService;
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    public void search(String term) {

        SearchService.UserSearchType type = SearchService.UserSearchType.ALL;
        // Search covers all users unless the community limits direct messages to followers, in
        // which case only followers are searched.
        if (getSettings().getDirectMessagingModel() == CommunitySettings.DirectMessagingModel.FOLLOWERS) {
            type = SearchService.UserSearchType.FOLLOWER;
        }

        // The result list is split into single users, and each one is compared with the current
        // user, fetched once per result by getCachedUser. The rest are rebuilt into a list, and an
        // empty result gives an empty list. view is read when subscribe is called, so the sheet
        // must already be attached.
        addDisposable(searchService.userSearch(term, type)
                .flatMap(Observable::fromIterable)
                .filter(user -> !user.equals(getCachedUser()))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onSearchLoaded, view::onError));
    }

    /**
     * Blocks the calling thread until the first settings emission arrives; an error from that call
     * is thrown to the caller of search instead of reaching view.onError.
     */
    private CommunitySettings getSettings() {
        if (settings == null) {
            settings = communitiesService.getCommunitySettings(true).blockingFirst();
        }
        return settings;
    }

    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
