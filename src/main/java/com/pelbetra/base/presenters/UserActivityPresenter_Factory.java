/*
 * Builds UserActivityPresenter instances from eight providers, one per constructor dependency.
 * get() passes the stored providers to the static provideInstance. That method asks each provider
 * for a value, constructs the presenter, and then passes a second analytics value through
 * BasePresenter_MembersInjector. create packages a set of providers into a factory for repeated
 * use. newUserActivityPresenter constructs from ready service instances with no member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserActivityPresenter_Factory
    implements Factory<UserActivityPresenter> {
  /**
   * Providers are kept instead of resolved services, so each get() resolves them again. Whether
   * that yields new or shared objects depends on how each binding is provided.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get() or provideInstance
   * runs.
   */
  public UserActivityPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public UserActivityPresenter get() {
    // Delegating to the static method means the instance path and the static path build presenters
    // the same way.
    return provideInstance(
        usersServiceProvider,
        uploadManagerProvider,
        userActivityServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        postsServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  public static UserActivityPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The arguments follow the constructor's declared order: users, upload manager, activity,
    // likes, flags, posts, communities, analytics. Every provider is read exactly once for this
    // call.
    UserActivityPresenter instance =
        new UserActivityPresenter(
            usersServiceProvider.get(),
            uploadManagerProvider.get(),
            userActivityServiceProvider.get(),
            likesServiceProvider.get(),
            flagsServiceProvider.get(),
            postsServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    // The constructor has already assigned analyticsService. This reads the analytics provider a
    // second time and hands that value to member injection, which runs afterwards. The two values
    // match only when the provider returns a shared instance.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on every call; nothing here caches or shares factories.
   */
  public static UserActivityPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserActivityPresenter_Factory(
        usersServiceProvider,
        uploadManagerProvider,
        userActivityServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        postsServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * No member injection runs here, so the presenter keeps only the analytics service its
   * constructor assigned.
   */
  public static UserActivityPresenter newUserActivityPresenter(
      UsersService usersService,
      UploadPostManager uploadManager,
      UserActivityService userActivityService,
      LikesService likesService,
      FlagsService flagsService,
      PostsService postsService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new UserActivityPresenter(
        usersService,
        uploadManager,
        userActivityService,
        likesService,
        flagsService,
        postsService,
        communitiesService,
        analyticsService);
  }
}
