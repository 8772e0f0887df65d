/*
 * Resolves a community from a slug and reports it to the view. The root client token looks up the
 * application for the slug, its authorization obtains a client access token, and that token
 * fetches the community. On success the view receives the community and the token together. Any
 * failure calls onCommunityFailed, and a 404 is also logged. Unlike the sign-in path, nothing is
 * stored here.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.SlugContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import retrofit2.HttpException;

public class SlugPresenter extends BasePresenter<SlugContract.View> implements SlugContract.Presenter {
  private final CommunitiesService communitiesService;
  private final TokenService tokenService;
  private final AuthService authService;

  @Inject
  public SlugPresenter(@NonNull CommunitiesService communitiesService, @NonNull TokenService tokenService, @NonNull AuthService authService,
                       @NonNull AnalyticsService analyticsService) {
    this.communitiesService = communitiesService;
    this.tokenService = tokenService;
    this.authService = authService;
    this.analyticsService = analyticsService;
  }

  @Override
  public void onViewAttached(SlugContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public void getCommunity(String slug) {
    // The token and the community are zipped into one pair, so the view gets both at once.
    // pair.second is the community and pair.first is the client token.
    addDisposable(communitiesService.getAuthorizationForSlug(tokenService.getRootClientAccessToken(), slug)
        .flatMap(application -> authService.clientCredentials(application.getAuthorization()))
        .flatMap(accessToken -> Flowable.zip(Flowable.just(accessToken), communitiesService.getCommunityWithAuthorization(accessToken), Pair::pair))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pair -> view.onCommunityLoaded(pair.second, pair.first), error -> {
          // Only a 404 is logged as "micro_network_lookup_not_found". Every error, logged or not,
          // still calls onCommunityFailed.
          if (error instanceof HttpException && ((HttpException) error).code() == 404) {
            logEvent("micro_network_lookup_not_found");
          }
          view.onCommunityFailed();
        }));
  }

  @Override
  public Community getRootCommunity() {
    return communitiesService.getRootCommunity();
  }
}
