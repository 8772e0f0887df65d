/*
 * Supplies DiscoverPresenter instances from six Providers, one per constructor dependency. get
 * passes the stored providers to the static provideInstance. That method reads each provider once
 * for the constructor, in parameter order, then reads the analytics provider again for
 * BasePresenter_MembersInjector.injectAnalyticsService. create builds the factory itself, and
 * newDiscoverPresenter builds a presenter from ready services without that second analytics step.
 * Every get call yields a new presenter, and the factory keeps no instance of its own.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  /**
   * The factory holds providers rather than their values, so each get resolves dependencies anew.
   * How long those dependencies live depends on how each provider is scoped.
   */
  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<HashtagsService> hashtagsServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DiscoverPresenter_Factory(
      Provider<FollowsService> followsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.followsServiceProvider = followsServiceProvider;
    this.hashtagsServiceProvider = hashtagsServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DiscoverPresenter get() {
    // A new DiscoverPresenter is constructed on every call. Any single-instance behaviour has to
    // come from outside this class.
    return provideInstance(
        followsServiceProvider,
        hashtagsServiceProvider,
        postsServiceProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  public static DiscoverPresenter provideInstance(
      Provider<FollowsService> followsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Providers are read in argument order, from follows through to analytics. The constructor
    // already receives an analytics service at this point.
    DiscoverPresenter instance =
        new DiscoverPresenter(
            followsServiceProvider.get(),
            hashtagsServiceProvider.get(),
            postsServiceProvider.get(),
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    // The analytics provider is read again after construction. Under an unscoped provider, this
    // value may differ from the one the constructor received.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static DiscoverPresenter_Factory create(
      Provider<FollowsService> followsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DiscoverPresenter_Factory(
        followsServiceProvider,
        hashtagsServiceProvider,
        postsServiceProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * This path skips providers and the analytics step after construction, so the presenter keeps
   * only the analytics service passed to its constructor.
   */
  public static DiscoverPresenter newDiscoverPresenter(
      FollowsService followsService,
      HashtagsService hashtagsService,
      PostsService postsService,
      UsersService usersService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new DiscoverPresenter(
        followsService,
        hashtagsService,
        postsService,
        usersService,
        communitiesService,
        analyticsService);
  }
}
