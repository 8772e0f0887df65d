/*
 * Builds ActivityPresenter instances from five providers. get() forwards the stored providers to
 * provideInstance, which passes all five values, analytics included, to the constructor and then
 * sets analytics again through BasePresenter_MembersInjector. create wraps the providers in a
 * factory, and newActivityPresenter is the plain constructor call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.LikesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<ActivitiesService> activitiesServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ActivityPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ActivitiesService> activitiesServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.activitiesServiceProvider = activitiesServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ActivityPresenter get() {
    return provideInstance(
        communitiesServiceProvider,
        activitiesServiceProvider,
        followsServiceProvider,
        likesServiceProvider,
        analyticsServiceProvider);
  }

  public static ActivityPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ActivitiesService> activitiesServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The analytics provider is called here for the constructor and once more on the next step, so
    // each provideInstance call makes two requests to it.
    ActivityPresenter instance =
        newActivityPresenter(
            communitiesServiceProvider.get(),
            activitiesServiceProvider.get(),
            followsServiceProvider.get(),
            likesServiceProvider.get(),
            analyticsServiceProvider.get());
    // Runs after the constructor, so whatever this injection sets replaces the constructor's
    // analytics assignment if both write the same field.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no provider is called until get() runs.
   */
  public static ActivityPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ActivitiesService> activitiesServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ActivityPresenter_Factory(
        communitiesServiceProvider,
        activitiesServiceProvider,
        followsServiceProvider,
        likesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * The likes service is called likesService here and likeService in the presenter, but the
   * parameter position, fourth, is what links them.
   */
  public static ActivityPresenter newActivityPresenter(
      CommunitiesService communitiesService,
      ActivitiesService activitiesService,
      FollowsService followsService,
      LikesService likesService,
      AnalyticsService analyticsService) {
    return new ActivityPresenter(
        communitiesService,
        activitiesService,
        followsService,
        likesService,
        analyticsService);
  }
}
