/*
 * Supplies GroupSettingsPresenter instances to Dagger from four providers. provideInstance passes
 * all four values to the constructor, which stores the analytics service itself. It then sets that
 * field again through BasePresenter_MembersInjector, using a second call to the analytics
 * provider. create makes a factory that holds the providers, and newGroupSettingsPresenter takes
 * ready values and only constructs, skipping the member-injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSettingsPresenter_Factory implements Factory<GroupSettingsPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<GroupUsersService> groupUsersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupSettingsPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.groupUsersServiceProvider = groupUsersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public GroupSettingsPresenter get() {
    // Delegates to the static builder, so both entry points produce the same wiring.
    return provideInstance(
        communitiesServiceProvider,
        groupsServiceProvider,
        groupUsersServiceProvider,
        analyticsServiceProvider);
  }

  public static GroupSettingsPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    GroupSettingsPresenter instance =
        new GroupSettingsPresenter(
            communitiesServiceProvider.get(),
            groupsServiceProvider.get(),
            groupUsersServiceProvider.get(),
            analyticsServiceProvider.get());
    // Replaces the analytics service the constructor just assigned with the provider's second
    // result.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static GroupSettingsPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupSettingsPresenter_Factory(
        communitiesServiceProvider,
        groupsServiceProvider,
        groupUsersServiceProvider,
        analyticsServiceProvider);
  }

  public static GroupSettingsPresenter newGroupSettingsPresenter(
      CommunitiesService communitiesService,
      GroupsService groupsService,
      GroupUsersService groupUsersService,
      AnalyticsService analyticsService) {
    // No member injection happens here, so the analytics field holds only what the constructor
    // assigned.
    return new GroupSettingsPresenter(
        communitiesService, groupsService, groupUsersService, analyticsService);
  }
}
