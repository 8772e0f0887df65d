/*
 * Base for presenters of a single group. It holds the community, user and group services and
 * remembers the id of the last group requested. loadGroup fetches the group, delivers the result
 * on the Android main thread, and keeps the subscription in the inherited disposables. The shared
 * error consumer sends failures to the attached view, except HTTP 403, which is dropped.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.views.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

@SuppressWarnings("unchecked")
public abstract class BaseGroupPresenter <V extends BaseView> extends BasePresenter<V> {

  public final CommunitiesService communitiesService;
  public final UsersService usersService;
  public final GroupsService groupsService;

  /**
   * Set by loadGroup before the request starts, so it holds the id even when loading fails.
   */
  public String groupId;

  /**
   * Every other error, including those that are not HTTP errors, goes to the view set by
   * onViewAttached. If no view has been attached, view is null and onError throws.
   */
  public final Consumer<Throwable> errorConsumer = e -> {
    boolean is403 = e instanceof HttpException && ((HttpException)e).code() == 403;
    if (is403) { return; } // 403 errors are not passed to the view
    view.onError(e);
  };

  public BaseGroupPresenter(@NonNull CommunitiesService communitiesService, @NonNull UsersService usersService, @NonNull GroupsService groupsService) {
    super();
    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.groupsService = groupsService;
  }

  /**
   * The view parameter shadows the field. A success reaches the view passed in, while a failure
   * reaches the attached field view through errorConsumer.
   */
  public void loadGroup(String groupId, GroupContract.BaseGroupView view) {
    this.groupId = groupId;
    addDisposable(groupsService.getGroup(groupId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onGroupLoaded, errorConsumer));
  }

  /**
   * Both getters call the services' blocking methods on the caller's thread.
   */
  public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  public User getCachedUser() {
    return usersService.getCurrentUserBlocking();
  }

}
