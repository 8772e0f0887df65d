/*
 * Creates FollowSheetPresenter instances for Dagger from four providers. The communities, users
 * and follows services go to the constructor in that order, and the analytics service is set
 * afterwards through BasePresenter_MembersInjector. get() delegates to provideInstance(), which
 * performs both steps. newFollowSheetPresenter() performs only the construction step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowSheetPresenter_Factory implements Factory<FollowSheetPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;
  private final Provider<UsersService> usersServiceProvider;
  private final Provider<FollowsService> followsServiceProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FollowSheetPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FollowSheetPresenter get() {
    // Each call reads every provider again and builds a new presenter.
    return provideInstance(
        communitiesServiceProvider,
        usersServiceProvider,
        followsServiceProvider,
        analyticsServiceProvider);
  }

  public static FollowSheetPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The constructor's argument order is communities, users, follows; swapping providers here
    // would compile only if the types matched, so the order must be kept.
    FollowSheetPresenter instance =
        new FollowSheetPresenter(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            followsServiceProvider.get());
    // Runs after construction, because it needs the finished instance.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static FollowSheetPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Stores the providers without reading them.
    return new FollowSheetPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        followsServiceProvider,
        analyticsServiceProvider);
  }

  public static FollowSheetPresenter newFollowSheetPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      FollowsService followsService) {
    // Bypasses the analytics step, so the caller must set that service separately if it is needed.
    return new FollowSheetPresenter(communitiesService, usersService, followsService);
  }
}
