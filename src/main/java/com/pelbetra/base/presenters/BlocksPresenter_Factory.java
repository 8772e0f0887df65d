/*
 * Builds BlocksPresenter instances for the dependency injection graph from three providers. get
 * delegates to provideInstance, which takes one value from each provider and calls the
 * constructor. It then sets the analytics service again through BasePresenter_MembersInjector, so
 * analyticsServiceProvider is asked twice for each instance. create only wraps the providers in a
 * new factory, while newBlocksPresenter calls the constructor directly and skips that extra
 * injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlocksPresenter_Factory implements Factory<BlocksPresenter> {
  /**
   * The providers are stored rather than their values, so every get call asks them again and no
   * presenter is cached here.
   */
  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BlocksPresenter_Factory(
      Provider<FollowsService> followsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.followsServiceProvider = followsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public BlocksPresenter get() {
    return provideInstance(
        followsServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  public static BlocksPresenter provideInstance(
      Provider<FollowsService> followsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    BlocksPresenter instance =
        new BlocksPresenter(
            followsServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    // This is the second request to the analytics provider; whether it returns the same object the
    // constructor received depends on that provider.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static BlocksPresenter_Factory create(
      Provider<FollowsService> followsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BlocksPresenter_Factory(
        followsServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  public static BlocksPresenter newBlocksPresenter(
      FollowsService followsService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new BlocksPresenter(followsService, communitiesService, analyticsService);
  }
}
