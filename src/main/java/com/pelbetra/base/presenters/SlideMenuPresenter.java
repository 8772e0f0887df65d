/*
 * Supplies the side-menu view with its data. The community and the custom menu items come from
 * blocking cached lookups, while the user and the groups arrive as streams delivered on the main
 * thread. Control-center visibility is decided by an Ability permission check on the cached user.
 * onViewAttached must run first, because it sets both the view and the userId that getGroups
 * depends on.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SlideMenuPresenter extends BasePresenter<SlideMenuContract.View> implements SlideMenuContract.Presenter {
  private UsersService usersService;
  private GroupsService groupsService;
  private CommunitiesService communitiesService;
  private Ability ability;

  /**
   * userId is null until onViewAttached stores it, and getGroups passes it on as it stands.
   */
  private String userId;

  @Inject
  public SlideMenuPresenter(@NonNull UsersService usersService,
                            @NonNull GroupsService groupsService,
                            @NonNull CommunitiesService communitiesService,
                            @NonNull AnalyticsService analyticsService,
                            @NonNull Ability ability) {
    this.usersService = usersService;
    this.groupsService = groupsService;
    this.communitiesService = communitiesService;
    this.analyticsService = analyticsService;
    this.ability = ability;
  }

  @Override
  public void onViewAttached(SlideMenuContract.View view, String userId) {
    super.onViewAttached(view);
    this.userId = userId;
    // The cached community is drawn at once on attach, so the menu shows it before any stream
    // delivers data.
    this.view.drawCommunity(getCachedCommunity());
  }

  @Override
  public void getCommunity() {
    this.view.drawCommunity(getCachedCommunity());
  }

  @Override
  public void getUser() {
    // There is no subscribeOn here, so the work runs wherever the flowable emits, and only
    // delivery to the view is moved to the main thread. Every emission redraws the user, and the
    // subscription lasts until the presenter's disposables are cleared.
    addDisposable(usersService
        .getMeFlowable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this.view::drawUser, this.view::onError));
  }

  @Override
  public void getGroups() {
    addDisposable(groupsService
        .listMyGroups(userId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this.view::drawGroups, this.view::onError));
  }

  @Override
  public void getMenuItems() {
    // getCachedCommunity is called twice, which means two blocking lookups. If it returns null,
    // getMenuItems throws a NullPointerException.
    this.view.drawCustomMenuItems(getCachedCommunity(), getCachedCommunity().getMenuItems());
  }

  @Override
  public int getControlCenterVisibility() {
    // The control center is shown only when the cached user may READ "control_center_url".
    // Otherwise it is GONE, so it takes no layout space.
    return ability.can(getCachedUser(), Ability.Action.READ, "control_center_url") ? View.VISIBLE : View.GONE;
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
