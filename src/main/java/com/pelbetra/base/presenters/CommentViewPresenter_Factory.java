/*
 * Builds CommentViewPresenter instances from eight providers, one per constructor parameter. get
 * delegates to the static provideInstance, which pulls one value from every provider, passes them
 * in the constructor's parameter order, and then sets the inherited analytics service again
 * through BasePresenter_MembersInjector. create builds a factory around a given set of providers.
 * newCommentViewPresenter constructs from ready instances without that second injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentViewPresenter_Factory implements Factory<CommentViewPresenter> {
  /**
   * Providers are stored unresolved, and no dependency is requested until get or provideInstance
   * runs.
   */
  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the eight providers only, and nothing is resolved at construction.
   */
  public CommentViewPresenter_Factory(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CommentViewPresenter get() {
    // Each call builds a new presenter because the factory holds no instance.
    return provideInstance(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider);
  }

  public static CommentViewPresenter provideInstance(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The eight dependency types are all distinct, so passing them in a different order than the
    // constructor declares fails to compile.
    CommentViewPresenter instance =
        new CommentViewPresenter(
            uploadManagerProvider.get(),
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            postsServiceProvider.get(),
            likesServiceProvider.get(),
            flagsServiceProvider.get(),
            groupsServiceProvider.get(),
            analyticsServiceProvider.get());
    // The analytics provider is asked a second time here, after the constructor has already
    // assigned its own value to the same inherited field. Whether both calls give the same object
    // depends on the provider's scope.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers, and no presenter is built until get is called.
   */
  public static CommentViewPresenter_Factory create(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommentViewPresenter_Factory(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Skips member injection, and the field is still set because the constructor itself assigns
   * analyticsService.
   */
  public static CommentViewPresenter newCommentViewPresenter(
      UploadPostManager uploadManager,
      UsersService usersService,
      CommunitiesService communitiesService,
      PostsService postsService,
      LikesService likesService,
      FlagsService flagsService,
      GroupsService groupsService,
      AnalyticsService analyticsService) {
    return new CommentViewPresenter(
        uploadManager,
        usersService,
        communitiesService,
        postsService,
        likesService,
        flagsService,
        groupsService,
        analyticsService);
  }
}
