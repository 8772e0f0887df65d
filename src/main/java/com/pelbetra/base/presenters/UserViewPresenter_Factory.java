/*
 * Builds UserViewPresenter objects for Dagger. On each call, get() asks the UsersService provider
 * for the constructor argument and then sets the analytics service on the new object through
 * BasePresenter_MembersInjector. The constructor always runs before that injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewPresenter_Factory implements Factory<UserViewPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserViewPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public UserViewPresenter get() {
    // Each call builds a fresh presenter, since the same providers go to the static builder every
    // time.
    return provideInstance(usersServiceProvider, analyticsServiceProvider);
  }

  public static UserViewPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The analytics service is not set yet at this point, so the constructor cannot see it.
    UserViewPresenter instance = new UserViewPresenter(usersServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static UserViewPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserViewPresenter_Factory(usersServiceProvider, analyticsServiceProvider);
  }

  /**
   * Calls only the constructor; unlike provideInstance, it leaves the analytics service for the
   * caller to inject.
   */
  public static UserViewPresenter newUserViewPresenter(UsersService usersService) {
    return new UserViewPresenter(usersService);
  }
}
