/*
 * Supplies GroupMemberPresenter instances to Dagger from six providers: five feed the constructor
 * and one supplies the analytics service. get delegates to provideInstance, which builds the
 * presenter from the five constructor dependencies. It then sets the analytics service through
 * BasePresenter_MembersInjector, because the constructor takes no analytics argument. create wraps
 * a set of providers in a new factory, and newGroupMemberPresenter builds from ready values
 * without that injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberPresenter_Factory implements Factory<GroupMemberPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<GroupUsersService> groupUsersServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  /**
   * Used only for member injection, since the GroupMemberPresenter constructor has no analytics
   * parameter.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupMemberPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.groupUsersServiceProvider = groupUsersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public GroupMemberPresenter get() {
    // Passes the providers in constructor-parameter order, with analytics last because it is only
    // used for member injection.
    return provideInstance(
        communitiesServiceProvider,
        usersServiceProvider,
        groupsServiceProvider,
        groupUsersServiceProvider,
        followsServiceProvider,
        analyticsServiceProvider);
  }

  public static GroupMemberPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    GroupMemberPresenter instance =
        new GroupMemberPresenter(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            groupsServiceProvider.get(),
            groupUsersServiceProvider.get(),
            followsServiceProvider.get());
    // Needed because no constructor argument sets analyticsService; without this call,
    // provideInstance would leave that inherited field unset.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static GroupMemberPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupMemberPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        groupsServiceProvider,
        groupUsersServiceProvider,
        followsServiceProvider,
        analyticsServiceProvider);
  }

  public static GroupMemberPresenter newGroupMemberPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      GroupsService groupsService,
      GroupUsersService groupUsersService,
      FollowsService followsService) {
    // Only constructs the presenter, so callers on this path must set the analytics service
    // themselves if they need it.
    return new GroupMemberPresenter(
        communitiesService, usersService, groupsService, groupUsersService, followsService);
  }
}
