/*
 * Builds ActivityTabPresenter instances from four providers. get() forwards the stored providers
 * to provideInstance, which passes all four values to the constructor, analytics included, and
 * then sets analytics again through BasePresenter_MembersInjector. create wraps the providers in a
 * factory, and newActivityTabPresenter is the plain constructor call without the injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTabPresenter_Factory implements Factory<ActivityTabPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<NotificationCountsService> notificationCountsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ActivityTabPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<NotificationCountsService> notificationCountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.notificationCountsServiceProvider = notificationCountsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ActivityTabPresenter get() {
    return provideInstance(
        communitiesServiceProvider,
        usersServiceProvider,
        notificationCountsServiceProvider,
        analyticsServiceProvider);
  }

  public static ActivityTabPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<NotificationCountsService> notificationCountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Argument order must match the constructor: communities, users, notification counts,
    // analytics.
    ActivityTabPresenter instance =
        newActivityTabPresenter(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            notificationCountsServiceProvider.get(),
            analyticsServiceProvider.get());
    // A second call to the analytics provider, made after construction; this injection runs last,
    // so its value is the one the presenter keeps if both steps write the same field.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched until get() or provideInstance runs.
   */
  public static ActivityTabPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<NotificationCountsService> notificationCountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ActivityTabPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        notificationCountsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Because the constructor itself takes the analytics service, presenters built here have it set
   * even without a members injector.
   */
  public static ActivityTabPresenter newActivityTabPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      NotificationCountsService notificationCountsService,
      AnalyticsService analyticsService) {
    return new ActivityTabPresenter(
        communitiesService,
        usersService,
        notificationCountsService,
        analyticsService);
  }
}
