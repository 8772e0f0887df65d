/*
 * Builds GroupJoinPresenter instances for Dagger from three providers. provideInstance takes a
 * value from each provider and calls the constructor. It then sets the analytics service again
 * through BasePresenter_MembersInjector, so analyticsServiceProvider.get() is called twice per
 * instance. create wraps a set of providers in a factory, and newGroupJoinPresenter builds from
 * ready values without the member-injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupJoinPresenter_Factory implements Factory<GroupJoinPresenter> {
  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupJoinPresenter_Factory(
      Provider<GroupsService> groupsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public GroupJoinPresenter get() {
    // Delegates to the static provideInstance, so the instance and static paths wire the presenter
    // the same way.
    return provideInstance(
        groupsServiceProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static GroupJoinPresenter provideInstance(
      Provider<GroupsService> groupsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    GroupJoinPresenter instance =
        new GroupJoinPresenter(
            groupsServiceProvider.get(),
            usersServiceProvider.get(),
            analyticsServiceProvider.get());
    // Runs after the constructor, so this second provider value replaces the analytics service the
    // constructor already stored.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static GroupJoinPresenter_Factory create(
      Provider<GroupsService> groupsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupJoinPresenter_Factory(
        groupsServiceProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static GroupJoinPresenter newGroupJoinPresenter(
      GroupsService groupsService,
      UsersService usersService,
      AnalyticsService analyticsService) {
    return new GroupJoinPresenter(groupsService, usersService, analyticsService);
  }
}
