/*
 * Builds MainPresenter instances for Dagger. It stores four providers, and get() forwards them to
 * provideInstance. provideInstance passes all four services to the MainPresenter constructor and
 * then runs the base-presenter member injection for the analytics service. create builds the
 * factory, and newMainPresenter builds a presenter directly without member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<NotificationCountsService> notificationCountsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MainPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<NotificationCountsService> notificationCountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.notificationCountsServiceProvider = notificationCountsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public MainPresenter get() {
    // There is no caching: each call creates a new presenter.
    return provideInstance(
        usersServiceProvider,
        communitiesServiceProvider,
        notificationCountsServiceProvider,
        analyticsServiceProvider);
  }

  public static MainPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<NotificationCountsService> notificationCountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Here the analytics service is a constructor argument, unlike in the LikesPresenter and
    // MediaDisplayPresenter factories.
    MainPresenter instance = new MainPresenter(
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        notificationCountsServiceProvider.get(),
        analyticsServiceProvider.get());
    // The analytics provider is asked a second time here and the presenter is handed that second
    // value after construction. The two values are the same object only if the provider returns
    // one shared instance.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<NotificationCountsService> notificationCountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MainPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        notificationCountsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * The analytics service arrives only through the constructor, and no member injection runs.
   */
  public static MainPresenter newMainPresenter(
      UsersService usersService,
      CommunitiesService communitiesService,
      NotificationCountsService notificationCountsService,
      AnalyticsService analyticsService) {
    return new MainPresenter(usersService, communitiesService, notificationCountsService, analyticsService);
  }
}
