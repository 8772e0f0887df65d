/*
 * Dagger factory for SearchPresenter. get() goes through provideInstance, which builds the
 * presenter with all three services and then injects the analytics service again. create stores
 * the providers, and newSearchPresenter builds from ready instances.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SearchPresenter get() {
    return provideInstance(
        usersServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  public static SearchPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // analyticsServiceProvider.get() is called twice, here and for the injection below. If the
    // provider is unscoped, the injected value can differ from the one the constructor assigned.
    SearchPresenter instance =
        new SearchPresenter(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SearchPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchPresenter_Factory(
        usersServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  /**
   * With no member injection, the analytics service here is only the one handed to the
   * constructor.
   */
  public static SearchPresenter newSearchPresenter(
      UsersService usersService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new SearchPresenter(usersService, communitiesService, analyticsService);
  }
}
