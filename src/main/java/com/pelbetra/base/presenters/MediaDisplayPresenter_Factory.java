/*
 * Builds MediaDisplayPresenter for Dagger from three providers. get() passes them to
 * provideInstance, which builds the presenter from the communities and likes services and then
 * injects the analytics service through the base-presenter member injector. create builds the
 * factory, and newMediaDisplayPresenter builds a presenter without injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaDisplayPresenter_Factory implements Factory<MediaDisplayPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  /**
   * This provider is used only for member injection, never as a constructor argument.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MediaDisplayPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public MediaDisplayPresenter get() {
    // A new presenter is built on each call.
    return provideInstance(
        communitiesServiceProvider,
        likesServiceProvider,
        analyticsServiceProvider);
  }

  public static MediaDisplayPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    MediaDisplayPresenter instance = new MediaDisplayPresenter(
        communitiesServiceProvider.get(),
        likesServiceProvider.get());
    // Must run after construction because it writes into the instance. Each provider is asked once
    // per presenter.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static MediaDisplayPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MediaDisplayPresenter_Factory(
        communitiesServiceProvider,
        likesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * A presenter made this way gets no analytics service.
   */
  public static MediaDisplayPresenter newMediaDisplayPresenter(CommunitiesService communitiesService, LikesService likesService) {
    return new MediaDisplayPresenter(communitiesService, likesService);
  }
}
