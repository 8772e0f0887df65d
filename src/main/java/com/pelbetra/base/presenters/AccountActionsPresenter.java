/*
 * Presenter for the account actions screen that only exposes the root community, read directly
 * from the injected communities service; the analytics service used by its base class is set after
 * construction by AccountActionsPresenter_Factory.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.AccountActionsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

public class AccountActionsPresenter
    extends BasePresenter<AccountActionsContract.View>
    implements AccountActionsContract.Presenter {

  private final CommunitiesService communitiesService;

  @Inject
  public AccountActionsPresenter(
      @NonNull CommunitiesService communitiesService) {
    this.communitiesService = communitiesService;
  }

  @Override
  public Community getRootCommunity() {
    // A plain synchronous call on the caller's thread with no Rx scheduling, so whatever the
    // service returns reaches the caller unchanged.
    return communitiesService.getRootCommunity();
  }

}
