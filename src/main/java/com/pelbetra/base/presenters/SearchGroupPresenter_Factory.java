/*
 * Dagger factory for SearchGroupPresenter. get() delegates to provideInstance, which calls the
 * three-argument constructor and then sets the analytics service through
 * BasePresenter_MembersInjector. create stores the providers in a new factory, and
 * newSearchGroupPresenter builds from ready instances.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchGroupPresenter_Factory implements Factory<SearchGroupPresenter> {
  /**
   * Stored as providers so every get() asks for the services again.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchGroupPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SearchGroupPresenter get() {
    return provideInstance(
        usersServiceProvider,
        searchServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  public static SearchGroupPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The analytics provider is not passed to the constructor; it is used only for the injection
    // call that follows.
    SearchGroupPresenter instance =
        new SearchGroupPresenter(
            usersServiceProvider.get(),
            searchServiceProvider.get(),
            communitiesServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SearchGroupPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchGroupPresenter_Factory(
        usersServiceProvider,
        searchServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Skips member injection, so this method leaves the analytics service unset on the returned
   * presenter.
   */
  public static SearchGroupPresenter newSearchGroupPresenter(
      UsersService usersService,
      SearchService searchService,
      CommunitiesService communitiesService) {
    return new SearchGroupPresenter(usersService, searchService, communitiesService);
  }
}
