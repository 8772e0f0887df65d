/*
 * Loads a paged list of one user's followers or followed users for a sheet, and toggles follow
 * state. onViewAttached stores the list type, resets paging, fetches the user and, once the user
 * arrives on the main thread, requests the first page. loadMore reads that user's id, so it needs
 * the user to be loaded first. The paging state in maxId, canLoadMore and loading is shared
 * between loadMore and setMaxId. setMaxId advances the cursor after each page and stops paging on
 * an empty page or on a repeated last id.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.FollowSheetContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FollowSheetPresenter extends BasePresenter<FollowSheetContract.View> implements FollowSheetContract.Presenter {

  private final UsersService usersService;
  private final CommunitiesService communitiesService;
  private final FollowsService followsService;

  /**
   * Holds "followers" or "following". Any other value makes loadMore throw.
   */
  private String type;
  /**
   * The paging cursor: "" before the first page, then the id of the last item received, and null
   * after an empty page.
   */
  private String maxId;
  private boolean canLoadMore;
  /**
   * Set while a request is in flight so that overlapping loadMore calls make no second request.
   */
  private boolean loading;
  private User user;

  @Inject
  public FollowSheetPresenter(@NonNull CommunitiesService communitiesService,
                              @NonNull UsersService usersService,
                              @NonNull FollowsService followsService) {
    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.followsService = followsService;
  }

  @Override
  public void onViewAttached(FollowSheetContract.View view, String userId, String type) {
    super.onViewAttached(view);
    this.type = type;
    this.maxId = "";
    this.canLoadMore = true;
    // The subscription is registered with addDisposable. The first page is requested only after
    // the user is stored, because loadMore reads user.getId().
    addDisposable(usersService.user(userId).observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
        this.user = user;
        this.view.onUserLoaded(user);
        loadMore();
    }, view::onError));
  }

  @Override
  public void loadMore() {
    Observable<List<UserFollow>> observable;
    // The switch runs before the guard below, so an unsupported type throws on every call, even
    // when no request would be made.
    switch (type) {
      case "followers": {
        observable = followsService.followers(user.getId(), null, maxId);
        break;
      }
      case "following": {
        observable = followsService.following(user.getId(), null, maxId);
        break;
      }
      default:
        throw new RuntimeException("Unsupported Follow Type");
    }

    // Skips the request when paging has ended or a page is still loading.
    if (canLoadMore && !loading) {
      // Fetched once per page so the signed-in user can be dropped from the results.
      User currentUser = usersService.getCurrentUserBlocking();
      loading = true;
      addDisposable(observable
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> loading = false)
        .doOnNext(this::setMaxId)
        .map(userFollows -> {
          ArrayList<User> users = new ArrayList<>();
          for (UserFollow userFollow : userFollows) {
            User user;
            switch (type) {
              case "followers": {
                user = userFollow.getFollower();
                break;
              }
              case "following": {
                user = userFollow.getFollowable();
                break;
              }
              default:
                throw new RuntimeException("Unsupported Follow Type");
            }
            // Excludes the signed-in user from the list shown, using User.equals.
            if (!currentUser.equals(user)) users.add(user);
          }
          return users;
        })
        .subscribe(view::onLoaded, view::onError));
    }
  }

  @Override
  public void followChange(User user) {
    Completable completion;
    // Chooses unfollow or follow from the user's current flag, then reloads that user so the view
    // receives the updated follow state.
    if (user.isFollowing()) {
      completion = followsService.unfollow(user);
    } else {
      completion = followsService.follow(user);
    }
    addDisposable(completion.andThen(usersService.user(user.id)).observeOn(AndroidSchedulers.mainThread())
      .subscribe(view::onUserChanged, view::onError));
  }

  @Override
  public Community getCommunity() {
    // Blocks the calling thread until the current community is available.
    return communitiesService.getCurrentCommunityBlocking();
  }

  // Private

  private void setMaxId(List<UserFollow> users) {
    // Example: a page ending in id "c" with maxId "" sets maxId to "c" and keeps paging on. A
    // later page whose last id is again "c" sets canLoadMore to false. An empty page sets
    // canLoadMore to false and maxId to null.
    canLoadMore = ListUtils.notEmpty(users);
    if (canLoadMore) {
      UserFollow user = ListUtils.last(users);
      if (user.id.equals(maxId)) {
        canLoadMore = false;
      } else {
        maxId = user.id;
      }
    } else {
      maxId = null;
    }
  }

}
