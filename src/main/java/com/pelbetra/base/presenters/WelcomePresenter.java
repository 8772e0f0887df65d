/*
 * Backs the welcome screen. It reports whether Facebook and Twitter are configured in Config and
 * returns the root community from CommunitiesService. It holds no state beyond these two
 * collaborators and starts no background work.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.WelcomeContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

public class WelcomePresenter extends BasePresenter<WelcomeContract.View>
    implements WelcomeContract.Presenter {

  private CommunitiesService communitiesService;
  private Config config;

  @Inject
  public WelcomePresenter(@NonNull CommunitiesService communitiesService, @NonNull Config config) {
    this.communitiesService = communitiesService;
    this.config = config;
  }

  @Override
  public boolean withFacebook() {
    // Read from Config on every call rather than cached, so the view always gets the current
    // setting.
    return config.isFacebookConfigured();
  }

  @Override
  public boolean withTwitter() {
    return config.isTwitterConfigured();
  }

  @Override
  public Community getRootCommunity() {
    return communitiesService.getRootCommunity();
  }
}
