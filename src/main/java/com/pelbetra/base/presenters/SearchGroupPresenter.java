/*
 * Runs paged group searches for a search view and exposes the current community and user from
 * their services. Each search call cancels earlier requests and lets the base class update paging
 * from the refresh flag. It then requests the next page only if more can be loaded.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.SearchGroupContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SearchGroupPresenter extends BaseSearchPresenter<Group, SearchGroupContract.View> implements SearchGroupContract.Presenter {

    private UsersService usersService;
    private SearchService searchService;
    private CommunitiesService communitiesService;

    @Inject
    public SearchGroupPresenter(@NonNull UsersService usersService, @NonNull SearchService searchService, @NonNull CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.searchService = searchService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(SearchGroupContract.View view) {
        super.onViewAttached(view);
    }

    @Override
    public void search(String query, boolean refresh) {
        // Disposing first stops an older in-flight search from drawing its results after the new
        // query.
        clearDisposables();
        handlePaging(refresh);
        // When no more pages can be loaded, no request is sent and the view gets no callback.
        if (canLoadMore()) {
            // maxId from the base class is the paging cursor. It is updated from the results
            // before the view draws them, so the next call continues after this page.
            addDisposable(searchService.groupSearch(query, this.maxId).observeOn(AndroidSchedulers.mainThread()).subscribe(searchResults -> {

                setMaxId(searchResults);
                SearchGroupPresenter.this.view.drawSearch(searchResults, refresh);

            }, this.view::drawSearchError));
        }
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
