/*
 * Builds GroupViewPresenter instances for Dagger's Factory contract. Each get() runs
 * provideInstance, which takes one value from each of the four providers and passes them to the
 * constructor. It then sets the inherited analytics field again through
 * BasePresenter_MembersInjector, with a further get() on the analytics provider. create wraps the
 * providers in a new factory, and newGroupViewPresenter builds a presenter from ready services,
 * with no providers and no field injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupViewPresenter_Factory implements Factory<GroupViewPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupViewPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public GroupViewPresenter get() {
    // Returns a new presenter on each call; the factory keeps no instance.
    return provideInstance(
        usersServiceProvider,
        communitiesServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider);
  }

  public static GroupViewPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    GroupViewPresenter instance =
        new GroupViewPresenter(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            groupsServiceProvider.get(),
            analyticsServiceProvider.get());
    // This must follow construction because member injection needs an existing object. The
    // analytics provider is asked a second time here, so an unscoped provider may give a different
    // object than the one the constructor received.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static GroupViewPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupViewPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider);
  }

  public static GroupViewPresenter newGroupViewPresenter(
      UsersService usersService,
      CommunitiesService communitiesService,
      GroupsService groupsService,
      AnalyticsService analyticsService) {
    return new GroupViewPresenter(
        usersService, communitiesService, groupsService, analyticsService);
  }
}
