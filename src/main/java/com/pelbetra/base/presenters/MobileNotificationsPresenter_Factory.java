/*
 * Builds MobileNotificationsPresenter for Dagger. It stores three providers, and get() hands them
 * to provideInstance. provideInstance passes all three services to the constructor and then runs
 * the base-presenter member injection for the analytics service. create builds the factory, and
 * newMobileNotificationsPresenter builds a presenter directly without member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileNotificationsPresenter_Factory implements Factory<MobileNotificationsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MobileNotificationsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public MobileNotificationsPresenter get() {
    // Each call builds a new presenter.
    return provideInstance(
        usersServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  public static MobileNotificationsPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    MobileNotificationsPresenter instance = new MobileNotificationsPresenter(
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        analyticsServiceProvider.get());
    // The analytics provider is asked twice per presenter, once for the constructor and once here.
    // The two values are the same object only if the provider returns a shared instance.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static MobileNotificationsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MobileNotificationsPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * The analytics service arrives only through the constructor on this path.
   */
  public static MobileNotificationsPresenter newMobileNotificationsPresenter(UsersService usersService, CommunitiesService communitiesService, AnalyticsService analyticsService) {
    return new MobileNotificationsPresenter(usersService, communitiesService, analyticsService);
  }
}
