/*
 * Presenter for an account picker sheet: it loads the users from getMyUsers as user and community
 * pairs for display, stores the id of the user that was picked, and answers lookups of the current
 * and root community. The list load is an Rx chain registered through addDisposable and reported
 * to the view. The other methods call the services directly on the caller's thread and return
 * their values as they are.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.AccountPickerSheetContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AccountPickerSheetPresenter
    extends BasePresenter<AccountPickerSheetContract.View>
    implements AccountPickerSheetContract.Presenter {

  private final AccountsService accountsService;
  private final CommunitiesService communitiesService;
  private final UsersService usersService;

  @Inject
  public AccountPickerSheetPresenter(
      @NonNull AccountsService accountsService,
      @NonNull CommunitiesService communitiesService,
      @NonNull UsersService usersService) {
    this.accountsService = accountsService;
    this.communitiesService = communitiesService;
    this.usersService = usersService;
  }

  @Override
  public void getUsers() {
    // take(1) keeps only the first list getMyUsers emits, so later changes to that list do not
    // redraw the sheet. Each user is paired with the community found by its community id, in the
    // same order, so two users yield two pairs and an empty list yields an empty one. Results and
    // errors reach the view on the main thread.
    addDisposable(usersService.getMyUsers()
                      .take(1)
                      .map(users -> {
                        List<Pair<User, Community>> pairs = new ArrayList<>();
                        for(User user : users) {
                          pairs.add(new Pair<>(user, communitiesService.findById(user.getCommunityId())));
                        }
                        return pairs;
                      })
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(view::displayPairs, view::onError));
  }

  @Override
  public void setCurrentUser(User user) {
    // Only the user's id is handed to the accounts service; this method sends nothing to the view
    // and has no result of its own.
    accountsService.setUserId(user.getId());
  }

  @Override
  public Community getCommunity() {
    // Returns the service's value directly, with no scheduling, so the caller waits for it on its
    // own thread.
    return communitiesService.getCurrentCommunityBlocking();
  }

  @Override
  public Community getRootCommunity() {
    return communitiesService.getRootCommunity();
  }

}
