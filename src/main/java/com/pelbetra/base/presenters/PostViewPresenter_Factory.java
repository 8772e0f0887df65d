/*
 * Builds PostViewPresenter objects for Dagger. The factory stores nine providers, and each get()
 * call pulls one value from every provider, passes them to the presenter constructor, and then
 * sets the analytics field declared on the base presenter. create is how callers obtain a factory,
 * provideInstance does the construction plus field injection, and newPostViewPresenter builds from
 * ready services without field injection. Apart from the stored providers nothing is kept between
 * calls, so whether services are shared between presenters depends only on how each provider is
 * bound.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostViewPresenter_Factory implements Factory<PostViewPresenter> {
  /**
   * Providers are stored instead of resolved values, so nothing is created when the factory is
   * built; every dependency is looked up again on each get().
   */
  private final Provider<UploadPostManager> uploadManagerProvider;
  private final Provider<UsersService> usersServiceProvider;
  private final Provider<CommunitiesService> communitiesServiceProvider;
  private final Provider<PostsService> postsServiceProvider;
  private final Provider<LikesService> likesServiceProvider;
  private final Provider<FlagsService> flagsServiceProvider;
  private final Provider<GroupsService> groupsServiceProvider;
  private final Provider<FollowsService> followsServiceProvider;
  /**
   * This provider is read twice for each presenter, once as the last constructor argument and once
   * for the base presenter's field.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PostViewPresenter_Factory(Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider, Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider, Provider<GroupsService> groupsServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PostViewPresenter get() {
    // Delegates to the static path, so a factory instance and a caller holding providers build the
    // presenter the same way.
    return provideInstance(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        groupsServiceProvider,
        followsServiceProvider,
        analyticsServiceProvider);
  }

  public static PostViewPresenter provideInstance(Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider, Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider, Provider<GroupsService> groupsServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Each provider is asked exactly once here. The arguments follow the constructor's parameter
    // order, uploadManager first and analytics last, so a change to that signature must be matched
    // here and in newPostViewPresenter.
    PostViewPresenter instance = new PostViewPresenter(uploadManagerProvider.get(),
        usersServiceProvider.get(), communitiesServiceProvider.get(), postsServiceProvider.get(),
        likesServiceProvider.get(), flagsServiceProvider.get(), groupsServiceProvider.get(),
        followsServiceProvider.get(), analyticsServiceProvider.get());
    // Field injection has to come after construction because it needs the object. It calls
    // analyticsServiceProvider.get() a second time, so with a binding that creates a new object
    // per call the field can hold a different AnalyticsService from the one given to the
    // constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance,
        analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no service is resolved until get() is called.
   */
  public static PostViewPresenter_Factory create(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider, Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider, Provider<GroupsService> groupsServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PostViewPresenter_Factory(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        groupsServiceProvider,
        followsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Takes resolved services and does not run BasePresenter_MembersInjector, so unlike
   * provideInstance it leaves the base presenter's analytics field as the constructor set it.
   */
  public static PostViewPresenter newPostViewPresenter(UploadPostManager uploadManager,
      UsersService usersService, CommunitiesService communitiesService,
      PostsService postsService, LikesService likesService, FlagsService flagsService,
      GroupsService groupsService, FollowsService followsService,
      AnalyticsService analyticsService) {
    return new PostViewPresenter(uploadManager, usersService, communitiesService, postsService,
        likesService, flagsService, groupsService, followsService, analyticsService);
  }
}
