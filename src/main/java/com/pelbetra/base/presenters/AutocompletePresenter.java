/*
 * Presenter that gives the view the search streams for completing a mention or hashtag. It
 * subscribes to nothing itself, so the caller subscribes and disposes.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.views.BaseView;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Looks up the users and hashtags that complete an @ or # word being typed.
 */
public class AutocompletePresenter extends BasePresenter<BaseView> {

    private final SearchService searchService;

    @Inject
    public AutocompletePresenter(SearchService searchService) {
        this.searchService = searchService;
    }

    public Observable<List<User>> userSearch(String query) {
        // Passes the MENTION search type, so the lookup is the kind used for @ words.
        return searchService.userSearch(query, SearchService.UserSearchType.MENTION);
    }

    public Observable<List<Hashtag>> tagSearch(String query) {
        return searchService.tagSearch(query);
    }
}
