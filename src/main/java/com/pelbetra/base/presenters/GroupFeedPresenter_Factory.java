/*
 * Builds GroupFeedPresenter objects from six providers. get() forwards the stored providers to
 * provideInstance, which reads each provider once for the constructor and then reads the analytics
 * provider a second time to set the analytics service through BasePresenter_MembersInjector.
 * create wraps the providers in a new factory. newGroupFeedPresenter builds from ready services
 * without the member-injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers only. Services are resolved when get() runs, one full set per call, so every
 * call returns a new presenter.
 */
public final class GroupFeedPresenter_Factory implements Factory<GroupFeedPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Parameter order follows the presenter constructor: the three services passed up to
   * BaseGroupPresenter, then the upload manager, posts service and analytics service.
   */
  public GroupFeedPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public GroupFeedPresenter get() {
    // Delegates to the static method so both build paths share one construction routine.
    return provideInstance(communitiesServiceProvider, usersServiceProvider, groupsServiceProvider, uploadManagerProvider, postsServiceProvider, analyticsServiceProvider);
  }

  public static GroupFeedPresenter provideInstance(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The analytics service goes to the constructor here, which stores it on the presenter. It is
    // then fetched again for the member injection below.
    GroupFeedPresenter instance = new GroupFeedPresenter(communitiesServiceProvider.get(), usersServiceProvider.get(), groupsServiceProvider.get(), uploadManagerProvider.get(), postsServiceProvider.get(), analyticsServiceProvider.get());
    // Runs only once construction has finished. If any provider's get() fails, the call stops
    // before this point and no presenter is returned.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static GroupFeedPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Static shorthand for the constructor.
    return new GroupFeedPresenter_Factory(communitiesServiceProvider, usersServiceProvider, groupsServiceProvider, uploadManagerProvider, postsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Skips member injection; the analytics service it receives still reaches the presenter through
   * the constructor.
   */
  public static GroupFeedPresenter newGroupFeedPresenter(CommunitiesService communitiesService,
      UsersService usersService,
      GroupsService groupsService,
      UploadPostManager uploadManager,
      PostsService postsService,
      AnalyticsService analyticsService) {
    return new GroupFeedPresenter(communitiesService, usersService, groupsService, uploadManager, postsService, analyticsService);
  }
}
