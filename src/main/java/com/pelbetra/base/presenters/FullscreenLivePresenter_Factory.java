/*
 * Builds FullscreenLivePresenter objects from a posts-service provider and an analytics-service
 * provider. provideInstance passes both services to the constructor and then sets the analytics
 * service again through BasePresenter_MembersInjector. As a result, the analytics provider is read
 * twice for every instance.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PostsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullscreenLivePresenter_Factory implements Factory<FullscreenLivePresenter> {
  private final Provider<PostsService> postsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FullscreenLivePresenter_Factory(
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.postsServiceProvider = postsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FullscreenLivePresenter get() {
    // Creates a new presenter on every call.
    return provideInstance(postsServiceProvider, analyticsServiceProvider);
  }

  public static FullscreenLivePresenter provideInstance(
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    FullscreenLivePresenter instance = new FullscreenLivePresenter(postsServiceProvider.get(), analyticsServiceProvider.get());
    // Runs after the constructor, which already received an analytics service from an earlier
    // get() on the same provider.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static FullscreenLivePresenter_Factory create(
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Static shorthand for the constructor.
    return new FullscreenLivePresenter_Factory(postsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds directly from ready services; unlike provideInstance, it skips the member-injection
   * step.
   */
  public static FullscreenLivePresenter newFullscreenLivePresenter(PostsService postsService,
      AnalyticsService analyticsService) {
    return new FullscreenLivePresenter(postsService, analyticsService);
  }
}
