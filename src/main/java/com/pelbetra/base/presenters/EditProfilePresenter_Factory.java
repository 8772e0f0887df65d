/*
 * Creates EditProfilePresenter instances for Dagger from five providers: each get call pulls one
 * value from every provider, calls the constructor, then passes the new presenter a further
 * analytics service through BasePresenter_MembersInjector. create only wraps the providers and
 * builds nothing, while newEditProfilePresenter calls the constructor directly with ready services
 * and skips that member injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no presenter itself, so each get returns a new instance.
 */
public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<GroupUsersService> groupUsersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public EditProfilePresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.groupUsersServiceProvider = groupUsersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Runs the same steps that the static provideInstance offers to callers with their own
    // providers.
    return provideInstance(communitiesServiceProvider, usersServiceProvider, groupsServiceProvider, groupUsersServiceProvider, analyticsServiceProvider);
  }

  public static EditProfilePresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    EditProfilePresenter instance =
        new EditProfilePresenter(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            groupsServiceProvider.get(),
            groupUsersServiceProvider.get(),
            analyticsServiceProvider.get());
    // analyticsServiceProvider.get() is called a second time here; whether this yields the same
    // object that went to the constructor depends on the provider.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static EditProfilePresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new EditProfilePresenter_Factory(communitiesServiceProvider, usersServiceProvider, groupsServiceProvider, groupUsersServiceProvider, analyticsServiceProvider);
  }

  /**
   * Only constructor work happens here, so the analytics service comes solely from the constructor
   * argument.
   */
  public static EditProfilePresenter newEditProfilePresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      GroupsService groupsService,
      GroupUsersService groupUsersService,
      AnalyticsService analyticsService) {
    return new EditProfilePresenter(communitiesService, usersService, groupsService, groupUsersService, analyticsService);
  }
}
