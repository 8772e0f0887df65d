/*
 * Builds FeedPresenter instances for Dagger from eight providers; each get asks every provider for
 * one value, passes them to the constructor, and then gives the presenter an analytics service
 * again through BasePresenter_MembersInjector. create wraps the providers without building
 * anything, and newFeedPresenter constructs directly from ready services with no member injection
 * step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only providers, so every get call produces a separate presenter with whatever values the
 * providers return at that time.
 */
public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<FeedBannersService> feedBannersServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FeedPresenter_Factory(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FeedBannersService> feedBannersServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.feedBannersServiceProvider = feedBannersServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FeedPresenter get() {
    // Runs the same steps that the static provideInstance offers to callers with their own
    // providers.
    return provideInstance(uploadManagerProvider, usersServiceProvider, postsServiceProvider, feedBannersServiceProvider, likesServiceProvider, flagsServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  public static FeedPresenter provideInstance(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FeedBannersService> feedBannersServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    FeedPresenter instance =
        new FeedPresenter(
            uploadManagerProvider.get(),
            usersServiceProvider.get(),
            postsServiceProvider.get(),
            feedBannersServiceProvider.get(),
            likesServiceProvider.get(),
            flagsServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    // A second get on the analytics provider; the result matches the constructor's argument only
    // if the provider returns the same object each time.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static FeedPresenter_Factory create(
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FeedBannersService> feedBannersServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FeedPresenter_Factory(uploadManagerProvider, usersServiceProvider, postsServiceProvider, feedBannersServiceProvider, likesServiceProvider, flagsServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  /**
   * Unlike provideInstance, this skips member injection, so the analytics service comes only from
   * the constructor argument.
   */
  public static FeedPresenter newFeedPresenter(
      UploadPostManager uploadManager,
      UsersService usersService,
      PostsService postsService,
      FeedBannersService feedBannersService,
      LikesService likesService,
      FlagsService flagsService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new FeedPresenter(uploadManager, usersService, postsService, feedBannersService, likesService, flagsService, communitiesService, analyticsService);
  }
}
