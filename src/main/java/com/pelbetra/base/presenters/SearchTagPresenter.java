/*
 * Drives a hashtag search screen: an empty query loads featured and trending tags together, while
 * a non-empty query fetches one page of matching tags. The paging fields canLoadMore and maxId
 * come from BaseSearchPresenter and are reset whenever a view attaches. search hands the clear
 * flag to handlePaging and records the next cursor with setMaxId, both from the same base class.
 * Every result is moved to the Android main thread before it reaches the view.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelbetra.base.contracts.SearchTagContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchTagPresenter extends BaseSearchPresenter<Hashtag, SearchTagContract.View>
implements SearchTagContract.Presenter
{
  /**
   * Map keys under which the empty-query branch hands the featured and trending lists to the view
   * in a single map.
   */
  public static final String FEATURED = "featured";
  public static final String TRENDING = "trending";

  private UsersService       usersService;
  private CommunitiesService communitiesService;
  private SearchService      searchService;
  private HashtagsService    hashtagsService;

  @Inject
  public SearchTagPresenter(@NonNull UsersService usersService, @NonNull CommunitiesService communitiesService, @NonNull SearchService searchService, @NonNull HashtagsService hashtagsService)
  {
    this.usersService       = usersService;
    this.communitiesService = communitiesService;
    this.searchService      = searchService;
    this.hashtagsService    = hashtagsService;
  }

  @Override
  public void onViewAttached(SearchTagContract.View view)
  {
    super.onViewAttached(view);

    // Resets the inherited paging fields, so a newly attached view starts from the first page
    // instead of continuing from where an earlier view stopped.
    this.canLoadMore = true;
    this.maxId       = "";
  }

  @Override
  public void search(String query, boolean clear)
  {
    // Runs before the new subscription is added. handlePaging gets the clear flag before
    // canLoadMore is checked below.
    clearDisposables();
    handlePaging(clear);

    // TextUtils.isEmpty is true for both null and a zero-length string, so either one takes this
    // branch. This branch skips the canLoadMore check and never updates maxId.
    if (TextUtils.isEmpty(query))
    {
      // zip emits only after both services have emitted, combining their first items into one map.
      // An error from either source goes to view.onError. The view::… references bind the view
      // that is current when subscribe runs.
      addDisposable(Observable.zip(
          hashtagsService.getFeaturedTags(),
          hashtagsService.getTrendingTags(null, null),
          (featuredTags, trendingTags) -> {
            Map<String, List<Hashtag>> result = new HashMap<>();
            result.put(FEATURED, featuredTags);
            result.put(TRENDING, trendingTags);
            return result; })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(view::drawTrendingAndFeatured, view::onError)
      );
    }
    else if (canLoadMore())
    {
      // Only this branch pages. setMaxId runs before drawSearch, so the next call sends the cursor
      // taken from this page. Failures go to drawSearchError, not onError.
      addDisposable(searchService.tagSearch(query, maxId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tags -> { setMaxId(tags); view.drawSearch(tags, clear); }, view::drawSearchError)
      );
    }
  }

  @Override
  public Community getCachedCommunity()
  {
    // Returns the service's current community directly, with no subscription.
    return communitiesService.getCurrentCommunityBlocking();
  }

  @Override
  public User getCachedUser()
  {
    return usersService.getCurrentUserBlocking();
  }
}
