/*
 * Dagger factory that builds a new UserPickerSheetPresenter on each get call, pulling every
 * dependency from its Provider and passing it to the constructor. After construction it also runs
 * the base-presenter member injection for analyticsService, so that field is written twice: once
 * by the constructor and again from a second Provider.get call. The static create method wraps a
 * set of providers in a factory, while newUserPickerSheetPresenter builds an instance directly
 * from ready objects and skips member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPickerSheetPresenter_Factory implements Factory<UserPickerSheetPresenter> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserPickerSheetPresenter_Factory(
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Delegates to provideInstance, so the factory caches nothing and each call yields a separate
   * presenter.
   */
  @Override
  public UserPickerSheetPresenter get() {
    return provideInstance(
        searchServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  public static UserPickerSheetPresenter provideInstance(
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    UserPickerSheetPresenter instance =
        new UserPickerSheetPresenter(
            searchServiceProvider.get(),
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            analyticsServiceProvider.get());
    // Replaces the analyticsService the constructor set; whether both values are the same object
    // depends on how the provider is scoped.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static UserPickerSheetPresenter_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserPickerSheetPresenter_Factory(
        searchServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Takes plain instances rather than providers and does no member injection, so the presenter
   * keeps only the analyticsService passed to its constructor.
   */
  public static UserPickerSheetPresenter newUserPickerSheetPresenter(
      SearchService searchService,
      CommunitiesService communitiesService,
      UsersService usersService,
      AnalyticsService analyticsService) {
    return new UserPickerSheetPresenter(
        searchService, communitiesService, usersService, analyticsService);
  }
}
