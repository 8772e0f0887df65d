/*
 * Drives a user search screen and a follow toggle on its results. search pages through users using
 * the inherited canLoadMore and maxId state, limited either to verified accounts or to members.
 * follow flips the follow state of one user and then reloads that user, so the view shows the
 * state returned by the server. All results are observed on the Android main thread.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.SearchUserContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SearchUserPresenter extends BaseSearchPresenter<User, SearchUserContract.View>
implements SearchUserContract.Presenter
{
  private UsersService       usersService;
  private SearchService      searchService;
  private FollowsService     followsService;
  private CommunitiesService communitiesService;

  @Inject
  public SearchUserPresenter(@NonNull UsersService usersService, @NonNull FollowsService followsService, @NonNull SearchService searchService, @NonNull CommunitiesService communitiesService)
  {
    this.usersService       = usersService;
    this.searchService      = searchService;
    this.followsService     = followsService;
    this.communitiesService = communitiesService;
  }

  @Override
  public void onViewAttached(SearchUserContract.View view)
  {
    super.onViewAttached(view);

    // Paging restarts for each newly attached view.
    this.canLoadMore = true;
    this.maxId       = "";
  }

  @Override
  public void search(String query, boolean clear, boolean verified)
  {
    clearDisposables();
    handlePaging(clear);

    // An empty query gets no special handling here, unlike in the tag search; it is sent as-is
    // whenever paging allows.
    if (canLoadMore())
    {
      // verified true selects VERIFIED; false selects MEMBERS.
      SearchService.UserSearchType type = verified ? SearchService.UserSearchType.VERIFIED : SearchService.UserSearchType.MEMBERS;
      // maxId is read now for the request. setMaxId then records the next cursor before drawSearch
      // receives the page.
      addDisposable(searchService.userSearch(query, type, maxId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(users -> { setMaxId(users); view.drawSearch(users, clear); }, view::drawSearchError)
      );
    }
  }

  @Override
  public void follow(User user)
  {
    // The direction comes from the user object as passed in: a user already followed is
    // unfollowed, otherwise followed.
    Completable call = user.isFollowing() ? followsService.unfollow(user)
                                          : followsService.follow(user);
    // andThen subscribes to the user lookup only after the toggle completes, so a failed toggle
    // skips the reload and goes to onError. The lookup source is still built from user.id right
    // now.
    addDisposable(call.andThen(usersService.user(user.id))
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(view::drawUserChange, view::onError)
    );
  }

  @Override
  public Community getCachedCommunity()
  {
    return communitiesService.getCurrentCommunityBlocking();
  }

  @Override
  public User getCachedUser()
  {
    return usersService.getCurrentUserBlocking();
  }
}
