/*
 * Builds StreamingPresenter objects for Dagger from posts, Rox and analytics providers. The
 * constructor takes only the posts and Rox services, so provideInstance supplies analytics solely
 * through the base-class member injection after construction. create wraps the three providers in
 * a factory, and newStreamingPresenter builds from two ready instances.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.utils.RoxService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamingPresenter_Factory implements Factory<StreamingPresenter> {
  private final Provider<PostsService> postsServiceProvider;

  private final Provider<RoxService> roxServiceProvider;

  /**
   * Not a constructor argument. It is used only by the injectAnalyticsService call in
   * provideInstance.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public StreamingPresenter_Factory(
      Provider<PostsService> postsServiceProvider,
      Provider<RoxService> roxServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.postsServiceProvider = postsServiceProvider;
    this.roxServiceProvider = roxServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public StreamingPresenter get() {
    return provideInstance(postsServiceProvider, roxServiceProvider, analyticsServiceProvider);
  }

  public static StreamingPresenter provideInstance(
      Provider<PostsService> postsServiceProvider,
      Provider<RoxService> roxServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    StreamingPresenter instance = new StreamingPresenter(
        postsServiceProvider.get(), roxServiceProvider.get());
    // This is the only place a presenter built through the factory receives an analytics service.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static StreamingPresenter_Factory create(
      Provider<PostsService> postsServiceProvider,
      Provider<RoxService> roxServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new StreamingPresenter_Factory(postsServiceProvider, roxServiceProvider, analyticsServiceProvider);
  }

  public static StreamingPresenter newStreamingPresenter(
      PostsService postsService, RoxService roxService) {
    // This path uses only the constructor, so no analytics service is injected.
    return new StreamingPresenter(postsService, roxService);
  }
}
