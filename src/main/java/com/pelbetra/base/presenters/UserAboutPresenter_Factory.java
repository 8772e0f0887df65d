/*
 * Builds UserAboutPresenter instances from four service providers. get() delegates to the static
 * provideInstance. That method reads each provider once for the constructor, then reads the
 * analytics provider again for member injection through BasePresenter_MembersInjector. create
 * produces a factory that holds the providers. newUserAboutPresenter constructs directly from
 * service instances without the extra injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAboutPresenter_Factory
    implements Factory<UserAboutPresenter> {
  /**
   * Each field stores a provider, not a service, so every get() draws values from the providers
   * again.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> userServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserAboutPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> userServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public UserAboutPresenter get() {
    return provideInstance(
        communitiesServiceProvider,
        userServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider);
  }

  public static UserAboutPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> userServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The argument order mirrors the constructor: communities, users, groups, analytics.
    UserAboutPresenter instance =
        new UserAboutPresenter(
            communitiesServiceProvider.get(),
            userServiceProvider.get(),
            groupsServiceProvider.get(),
            analyticsServiceProvider.get());
    // The constructor has already assigned analyticsService. This passes a second provider value
    // to member injection, which runs afterwards. The two values are the same object only if the
    // provider returns one shared instance.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static UserAboutPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> userServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserAboutPresenter_Factory(
        communitiesServiceProvider,
        userServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * This path skips member injection, so analyticsService holds only what the constructor
   * assigned.
   */
  public static UserAboutPresenter newUserAboutPresenter(
      CommunitiesService communitiesService,
      UsersService userService,
      GroupsService groupsService,
      AnalyticsService analyticsService) {
    return new UserAboutPresenter(
        communitiesService, userService, groupsService, analyticsService);
  }
}
