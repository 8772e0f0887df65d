/*
 * Builds CreatePresenter objects for Dagger from five providers. The presenter constructor takes
 * only the upload manager, users, communities and groups values. The analytics provider is used
 * solely afterwards, to set the BasePresenter analytics member through
 * BasePresenter_MembersInjector. create wraps providers in a factory, and newCreatePresenter
 * constructs the presenter without that member step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePresenter_Factory implements Factory<CreatePresenter> {
  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  /**
   * Feeds only the BasePresenter member injection, never the constructor.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores providers and defers every resolution until get().
   */
  public CreatePresenter_Factory(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CreatePresenter get() {
    // Shares the static build path so both entry points behave the same.
    return provideInstance(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider);
  }

  public static CreatePresenter provideInstance(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The order must match the constructor: upload manager, users, communities, groups.
    CreatePresenter instance =
        new CreatePresenter(
            uploadManagerProvider.get(),
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            groupsServiceProvider.get());
    // This is the only place the factory's analytics value reaches the presenter.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static CreatePresenter_Factory create(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Wraps the five providers without resolving any.
    return new CreatePresenter_Factory(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider);
  }

  public static CreatePresenter newCreatePresenter(
      UploadPostManager uploadManager,
      UsersService usersService,
      CommunitiesService communitiesService,
      GroupsService groupsService) {
    // Builds from ready values and leaves the BasePresenter analytics member uninjected.
    return new CreatePresenter(uploadManager, usersService, communitiesService, groupsService);
  }
}
