/*
 * Dagger factory that creates a new UserPostsPresenter on each get call from seven providers,
 * passed to the constructor in its parameter order. Once the instance is built, the base-presenter
 * member injection writes analyticsService again from a second provider lookup, so the
 * constructor's value is replaced. The static create method only stores the providers, while
 * newUserPostsPresenter builds an instance from ready objects and skips member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPostsPresenter_Factory implements Factory<UserPostsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  /**
   * Queried twice for each get call: once for the constructor argument and once for the member
   * injection.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserPostsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Caches nothing; each call resolves every provider again and returns a separate presenter.
   */
  @Override
  public UserPostsPresenter get() {
    return provideInstance(
        usersServiceProvider,
        uploadManagerProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  public static UserPostsPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    UserPostsPresenter instance =
        new UserPostsPresenter(
            usersServiceProvider.get(),
            uploadManagerProvider.get(),
            postsServiceProvider.get(),
            likesServiceProvider.get(),
            flagsServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    // Runs after construction, so the analyticsService set here is the one the presenter keeps;
    // whether it equals the constructor's value depends on the provider's scope.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Nothing is resolved here; providers are first queried when get runs.
   */
  public static UserPostsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserPostsPresenter_Factory(
        usersServiceProvider,
        uploadManagerProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Plain instances go straight to the constructor with no member injection, so analyticsService
   * stays as passed in.
   */
  public static UserPostsPresenter newUserPostsPresenter(
      UsersService usersService,
      UploadPostManager uploadManager,
      PostsService postsService,
      LikesService likesService,
      FlagsService flagsService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new UserPostsPresenter(
        usersService,
        uploadManager,
        postsService,
        likesService,
        flagsService,
        communitiesService,
        analyticsService);
  }
}
