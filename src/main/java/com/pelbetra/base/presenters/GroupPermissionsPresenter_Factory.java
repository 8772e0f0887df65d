/*
 * Supplies GroupPermissionsPresenter instances to Dagger from three providers. provideInstance
 * passes the groups, communities and analytics values to the constructor. It then sets the
 * analytics service again through BasePresenter_MembersInjector, calling that provider a second
 * time. create wraps providers in a factory, while newGroupPermissionsPresenter takes ready values
 * and only calls the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPermissionsPresenter_Factory implements Factory<GroupPermissionsPresenter> {
  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupPermissionsPresenter_Factory(
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public GroupPermissionsPresenter get() {
    // Shares the static provideInstance path, so the instance and static entry points produce
    // identically wired presenters.
    return provideInstance(
        groupsServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  public static GroupPermissionsPresenter provideInstance(
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    GroupPermissionsPresenter instance =
        new GroupPermissionsPresenter(
            groupsServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    // Runs after construction, so this second provider value replaces the analytics service the
    // constructor stored.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static GroupPermissionsPresenter_Factory create(
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupPermissionsPresenter_Factory(
        groupsServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  public static GroupPermissionsPresenter newGroupPermissionsPresenter(
      GroupsService groupsService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new GroupPermissionsPresenter(groupsService, communitiesService, analyticsService);
  }
}
