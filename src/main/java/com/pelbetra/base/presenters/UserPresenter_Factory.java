/*
 * Dagger factory that builds a new UserPresenter on each get call from providers for the
 * communities, users, follows and analytics services. After the constructor runs, the
 * base-presenter member injection sets analyticsService again from a second provider lookup. The
 * static create method wraps providers, and newUserPresenter builds from ready instances without
 * member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Delegates to provideInstance, so each call resolves all four providers again and returns a
   * separate presenter.
   */
  @Override
  public UserPresenter get() {
    return provideInstance(
        communitiesServiceProvider,
        usersServiceProvider,
        followsServiceProvider,
        analyticsServiceProvider);
  }

  public static UserPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    UserPresenter instance =
        new UserPresenter(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            followsServiceProvider.get(),
            analyticsServiceProvider.get());
    // Replaces the analyticsService the constructor stored; the two are the same object only if
    // the provider returns one shared instance.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static UserPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        followsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * No member injection happens here, so the presenter keeps the analyticsService given to its
   * constructor.
   */
  public static UserPresenter newUserPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      FollowsService followsService,
      AnalyticsService analyticsService) {
    return new UserPresenter(communitiesService, usersService, followsService, analyticsService);
  }
}
